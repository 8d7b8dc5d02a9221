// Stand-in for the B4A runtime's view wrapper: bounds live in the view's AbsoluteLayout params.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

/**
 * B4A's View also has Color, BringToFront, RemoveView and SetLayout, none of which this stub has.
 */
public class ViewWrapper<T extends View> extends anywheresoftware.b4a.AbsObjectWrapper<T> {
    public static int lastId;

    /** The view's params as absolute ones, made from its current size when they are not. */
    public static AbsoluteLayout.LayoutParams layoutParams(View v) {
        ViewGroup.LayoutParams p = v.getLayoutParams();
        if (!(p instanceof AbsoluteLayout.LayoutParams)) {
            p = new AbsoluteLayout.LayoutParams(p == null ? 0 : p.width, p == null ? 0 : p.height, 0, 0);
            v.setLayoutParams(p);
        }
        return (AbsoluteLayout.LayoutParams) p;
    }

    public int getLeft() {
        return layoutParams(getObject()).x;
    }

    public void setLeft(int left) {
        layoutParams(getObject()).x = left;
        getObject().requestLayout();
    }

    public int getTop() {
        return layoutParams(getObject()).y;
    }

    public void setTop(int top) {
        layoutParams(getObject()).y = top;
        getObject().requestLayout();
    }

    public int getWidth() {
        return layoutParams(getObject()).width;
    }

    public void setWidth(int width) {
        layoutParams(getObject()).width = width;
        getObject().requestLayout();
    }

    public int getHeight() {
        return layoutParams(getObject()).height;
    }

    public void setHeight(int height) {
        layoutParams(getObject()).height = height;
        getObject().requestLayout();
    }

    public void setEnabled(boolean enabled) {
        getObject().setEnabled(enabled);
    }

    public void setVisible(boolean visible) {
        getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
