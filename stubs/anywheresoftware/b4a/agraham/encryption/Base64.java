// Stand-in for the Base64 library (outside code that can't be had): hands on to android.util.Base64.
package anywheresoftware.b4a.agraham.encryption;

import java.io.UnsupportedEncodingException;

public class Base64 {
    public String DecodeStoS(String data, String charset) throws UnsupportedEncodingException {
        return new String(android.util.Base64.decode(data, android.util.Base64.DEFAULT), charset);
    }
}
