// Stand-in for the B4A runtime's layout loading: inflates a layout resource, binds its views to the
// module's fields and click subs, then runs the layout's designer script.
//
// Scale rule of scaleAll: the screen's size in dips against a 320 x 480 screen,
// scale = 1 + rate * ((width + height) / (320 + 480) - 1); each view's left, top, width and height
// are multiplied by it.
package anywheresoftware.b4a.keywords;

import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;

public class LayoutBuilder {
    private static double scaleRate;

    public static class ViewWrapperAndAnchor {
        public final ViewWrapper<?> vw;

        public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
            this.vw = vw;
        }
    }

    public static void setScaleRate(double rate) {
        scaleRate = rate;
    }

    public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
        DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
        double scale = 1 + scaleRate * ((dm.widthPixels + dm.heightPixels) / dm.density / (320 + 480) - 1);
        for (ViewWrapperAndAnchor v : views.values()) {
            ViewWrapper<?> vw = v.vw;
            vw.setLeft((int) (vw.getLeft() * scale));
            vw.setTop((int) (vw.getTop() * scale));
            vw.setWidth((int) (vw.getWidth() * scale));
            vw.setHeight((int) (vw.getHeight() * scale));
        }
    }

    /**
     * Layout "name" is the resource layout/name in lower case, with '_' before a leading digit
     * ("1" is layout/_1).
     */
    public static void loadLayout(String name, BA ba, ViewGroup parent, int width, int height) throws Exception {
        String res = name.toLowerCase(BA.cul);
        if (Character.isDigit(res.charAt(0)))
            res = "_" + res;
        int id = ba.context.getResources().getIdentifier(res, "layout", BA.applicationContext.getPackageName());
        int first = parent.getChildCount();
        LayoutInflater.from(ba.context).inflate(id, parent, true);
        LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
        for (int i = first; i < parent.getChildCount(); i++)
            bind(parent.getChildAt(i), ba, views);
        Class.forName(BA.applicationContext.getPackageName() + ".designerscripts.LS_" + name.toLowerCase(BA.cul))
                .getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
                .invoke(null, views, width, height, Common.Density);
    }

    private static void bind(final View v, final BA ba, LinkedHashMap<String, ViewWrapperAndAnchor> views) throws Exception {
        if (v.getId() != View.NO_ID) {
            final String key = v.getResources().getResourceEntryName(v.getId()).toLowerCase(BA.cul);
            Object module = ba.activity;
            try {
                Field f = module.getClass().getField("_" + key);
                if (f.get(module) != null)
                    ((AbsObjectWrapper<Object>) f.get(module)).setObject(v);
            } catch (NoSuchFieldException e) {
                // a view that the module does not declare is only placed
            }
            if (ba.subExists(key + "_click")) {
                v.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        ba.raiseEvent(view, key + "_click");
                    }
                });
            }
            ConcreteViewWrapper cw = new ConcreteViewWrapper();
            cw.setObject(v);
            views.put(key, new ViewWrapperAndAnchor(cw));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                bind(((ViewGroup) v).getChildAt(i), ba, views);
        }
    }
}
