// Stand-in for the B4A runtime's B4AActivity (outside code that can't be had): what an activity
// offers to ActivityWrapper.AddMenuItem.
package anywheresoftware.b4a;

public interface B4AActivity {
    void addMenuItem(B4AMenuItem item);
}
