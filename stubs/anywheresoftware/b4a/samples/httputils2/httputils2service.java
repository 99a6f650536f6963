// Stand-in for the HttpUtils2 service (outside code that can't be had): only a field type here.
package anywheresoftware.b4a.samples.httputils2;

public class httputils2service {
}
