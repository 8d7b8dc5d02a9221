// Stand-in for the B4A runtime's Activity object: the activity's root layout.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

/**
 * This stub gives no Title or AddMenuItem, which B4A's Activity has; it only loads layouts and
 * finishes.
 */
public class ActivityWrapper extends ViewWrapper<BALayout> {
    private BA ba;

    public ActivityWrapper(BA ba, String name) {
        reinitializeForShell(ba, name);
    }

    public void reinitializeForShell(BA ba, String name) {
        this.ba = ba;
        setObject(ba.vg);
    }

    public void LoadLayout(String layoutFile, BA ba) throws Exception {
        LayoutBuilder.loadLayout(layoutFile, ba, getObject(), getObject().getWidth(), getObject().getHeight());
    }

    public void Finish() {
        ba.activity.finish();
    }
}
