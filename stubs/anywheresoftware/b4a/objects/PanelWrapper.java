// Stand-in for the B4A runtime's Panel.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.objects.collections.List;

/**
 * Unlike B4A's Panel, this stub has no AddView or RemoveAllViews.
 */
public class PanelWrapper extends ViewWrapper<ViewGroup> {
    public void LoadLayout(String layoutFile, BA ba) throws Exception {
        LayoutBuilder.loadLayout(layoutFile, ba, getObject(), getWidth(), getHeight());
    }

    /** Every view below the panel, each before its own children. */
    public BA.IterableList GetAllViewsRecursive() {
        List views = new List();
        views.Initialize();
        addAll(getObject(), views);
        return views;
    }

    private static void addAll(ViewGroup group, List views) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            views.Add(v);
            if (v instanceof ViewGroup)
                addAll((ViewGroup) v, views);
        }
    }
}
