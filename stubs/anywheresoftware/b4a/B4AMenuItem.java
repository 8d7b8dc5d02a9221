// Stand-in for the B4A runtime's menu item, as the activities read it.
package anywheresoftware.b4a;

public class B4AMenuItem {
    public CharSequence title;
    public android.graphics.drawable.Drawable drawable;
    public boolean addToBar;
    public String eventName;
}
