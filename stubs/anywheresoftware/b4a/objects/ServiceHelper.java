// Stand-in for the B4A runtime's service helper: runs the app's starter once per process.
package anywheresoftware.b4a.objects;

import android.app.Activity;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
    public static class StarterHelper {
        private static boolean started;

        /**
         * Before the first activity is laid out: the process globals of every module (main's
         * initializeProcessGlobals), then the starter's Service_Create. Returns true: the caller posts
         * its layout wait.
         */
        public static boolean startFromActivity(Activity activity, BA processBA, Runnable waitForLayout, boolean service) {
            if (!started) {
                started = true;
                try {
                    Class.forName(activity.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null);
                    Class.forName(activity.getPackageName() + ".starter").getMethod("onCreate", android.content.Context.class)
                            .invoke(null, activity.getApplicationContext());
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
            return true;
        }
    }
}
