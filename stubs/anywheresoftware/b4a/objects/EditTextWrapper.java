// Stand-in for the B4A runtime's EditText.
package anywheresoftware.b4a.objects;

/**
 * B4A's EditText also has InputType, SingleLine and PasswordMode.
 */
public class EditTextWrapper extends TextViewWrapper<android.widget.EditText> {
    public String getHint() {
        return String.valueOf(getObject().getHint());
    }

    public void setHint(String hint) {
        getObject().setHint(hint);
    }
}
