// Stand-in for the B4A runtime's Label.
package anywheresoftware.b4a.objects;

public class LabelWrapper extends TextViewWrapper<android.widget.TextView> {
}
