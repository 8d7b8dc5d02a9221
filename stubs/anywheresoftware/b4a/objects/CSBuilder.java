// Stand-in for the B4A runtime's CSBuilder: styled text whose styles are opened, then Pop-ed.
package anywheresoftware.b4a.objects;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;

import java.util.ArrayDeque;

public class CSBuilder extends anywheresoftware.b4a.AbsObjectWrapper<SpannableStringBuilder> {
    /** The open styles, each with where it starts. */
    private final ArrayDeque<Object[]> open = new ArrayDeque<Object[]>();

    public CSBuilder Initialize() {
        setObject(new SpannableStringBuilder());
        open.clear();
        return this;
    }

    public CSBuilder Append(CharSequence text) {
        getObject().append(text);
        return this;
    }

    public CSBuilder Typeface(android.graphics.Typeface typeface) {
        return push(new TypefaceSpan(typeface));
    }

    public CSBuilder Color(int color) {
        return push(new ForegroundColorSpan(color));
    }

    private CSBuilder push(Object span) {
        open.push(new Object[] {span, getObject().length()});
        return this;
    }

    /** Closes the last style opened: it covers what was appended since. */
    public CSBuilder Pop() {
        Object[] s = open.pop();
        getObject().setSpan(s[0], (Integer) s[1], getObject().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public CSBuilder PopAll() {
        while (!open.isEmpty())
            Pop();
        return this;
    }
}
