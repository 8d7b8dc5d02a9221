// Stand-in for the B4A runtime's cross-platform view (B4XView) and its XUI object.
package anywheresoftware.b4a.objects;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

/**
 * B4A's B4XView also has Color, TextSize, SetColorAndBorder and RemoveViewFromParent, none of
 * which this stub has.
 */
public class B4XViewWrapper extends anywheresoftware.b4a.AbsObjectWrapper<Object> {
    /**
     * This XUI is empty here, unlike B4A's, which gives colors and dialogs.
     */
    public static class XUI {
    }

    private View view() {
        return (View) getObject();
    }

    public Object getTag() {
        return view().getTag();
    }

    public void setTag(Object tag) {
        view().setTag(tag);
    }

    public void setText(CharSequence text) {
        ((TextView) getObject()).setText(text);
    }

    /** vertical: TOP, CENTER or BOTTOM; horizontal: LEFT, CENTER or RIGHT. */
    public void SetTextAlignment(String vertical, String horizontal) {
        int v = vertical.equals("TOP") ? Gravity.TOP : vertical.equals("BOTTOM") ? Gravity.BOTTOM : Gravity.CENTER_VERTICAL;
        int h = horizontal.equals("LEFT") ? Gravity.LEFT : horizontal.equals("RIGHT") ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
        ((TextView) getObject()).setGravity(v | h);
    }

    public int getWidth() {
        return ViewWrapper.layoutParams(view()).width;
    }

    public int getHeight() {
        return ViewWrapper.layoutParams(view()).height;
    }

    public void AddView(View child, int left, int top, int width, int height) {
        ((ViewGroup) getObject()).addView(child, new AbsoluteLayout.LayoutParams(width, height, left, top));
    }

    public B4XViewWrapper GetView(int index) {
        B4XViewWrapper child = new B4XViewWrapper();
        child.setObject(((ViewGroup) getObject()).getChildAt(index));
        return child;
    }

    /** Moves and sizes the view; it is not animated here, whatever the duration. */
    public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
        view().setLayoutParams(new AbsoluteLayout.LayoutParams(width, height, left, top));
    }
}
