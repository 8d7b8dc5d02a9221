// Stand-in for the B4A runtime's keywords: the statics that generated code calls as Common.X / __c.X.
package anywheresoftware.b4a.keywords;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.streams.File;

import java.io.InputStream;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static float Density = 1f;
    public static final Colors Colors = new Colors();
    public static final File File = new File();
    public static final Regex Regex = new Regex();
    public static final TypefaceWrapper Typeface = new TypefaceWrapper();
    public static final B4AApplication Application = new B4AApplication();

    public static class Colors {
        public static final int White = 0xFFFFFFFF;
        public static final int Red = 0xFFFF0000;
    }

    public static class TypefaceWrapper {
        /** The icon font, the font resource "fontawesome". */
        public static android.graphics.Typeface getFONTAWESOME() {
            android.content.res.Resources r = BA.applicationContext.getResources();
            return r.getFont(r.getIdentifier("fontawesome", "font", BA.applicationContext.getPackageName()));
        }
    }

    public static class B4AApplication {
        /** The manifest's versionName. */
        public static String getVersionName() throws Exception {
            return BA.applicationContext.getPackageManager().getPackageInfo(BA.applicationContext.getPackageName(), 0).versionName;
        }
    }

    /** What a sub that holds a Wait For returns: its caller waits for its Complete event. */
    public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
    }

    public static void LogImpl(String line, String msg, int color) {
        Log.i("B4A", msg);
    }

    public static char Chr(int code) {
        return (char) code;
    }

    public static String SmartStringFormatter(String format, Object value) {
        // The format argument is ignored, unlike B4A, where a number format such as "1.2" in a
        // smart string formats the value as NumberFormat would.
        return BA.ObjectToString(value);
    }

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void ProgressDialogShow(BA ba, CharSequence text) {
        ProgressDialogShow2(ba, text, true);
    }

    public static void ProgressDialogShow2(BA ba, CharSequence text, boolean cancelable) {
        ProgressDialogHide();
        Msgbox.pd = new ProgressDialog(ba.context);
        Msgbox.pd.setMessage(text);
        Msgbox.pd.setCancelable(cancelable);
        Msgbox.pd.show();
    }

    public static void ProgressDialogHide() {
        Msgbox.dismiss(true);
    }

    public static AbsObjectWrapper<Bitmap> LoadBitmap(String dir, String fileName) throws java.io.IOException {
        AbsObjectWrapper<Bitmap> bw = new AbsObjectWrapper<Bitmap>();
        InputStream in = File.OpenInput(dir, fileName).getObject();
        try {
            bw.setObject(BitmapFactory.decodeStream(in));
        } finally {
            in.close();
        }
        return bw;
    }

    public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
        BA.waitFor(event, ba, rs, senderFilter);
    }

    /** The value reaches the sub that waits for rs's Complete once the current call has returned. */
    public static void ReturnFromResumableSub(final BA.ResumableSub rs, final Object value) {
        BA.handler.post(new Runnable() {
            public void run() {
                BA.resumeWaitingSub("complete", rs, new Object[] {value});
            }
        });
    }

    public static void Sleep(final BA ba, final BA.ResumableSub rs, int milliseconds) {
        BA.handler.postDelayed(new Runnable() {
            public void run() {
                try {
                    rs.resume(ba, null);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }, milliseconds);
    }

    /** Raises sub on a class instance or a module (its Class), once the current call has returned. */
    public static void CallSubDelayed2(BA mine, final Object component, final String sub, final Object argument) {
        // The sub is raised even while the target's activity is paused, and a module that is not
        // running is never started, unlike B4A, which holds a call to a paused activity until it
        // resumes and starts a stopped service first.
        BA.handler.post(new Runnable() {
            public void run() {
                BA target;
                try {
                    target = component instanceof B4AClass ? ((B4AClass) component).getBA()
                            : (BA) ((Class<?>) component).getField("processBA").get(null);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                target.raiseEvent2(argument, true, sub, false, argument);
            }
        });
    }
}
