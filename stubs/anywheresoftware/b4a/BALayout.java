// Stand-in for the B4A runtime's root layout: views are placed at absolute positions.
package anywheresoftware.b4a;

import android.content.Context;

public class BALayout extends android.widget.AbsoluteLayout {
    public BALayout(Context context) {
        super(context);
    }

    public static void setDeviceScale(float scale) {
        anywheresoftware.b4a.keywords.Common.Density = scale;
    }
}
