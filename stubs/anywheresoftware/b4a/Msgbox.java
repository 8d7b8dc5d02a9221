// Stand-in for the B4A runtime's dialogs: the progress dialog shown by ProgressDialogShow.
package anywheresoftware.b4a;

public class Msgbox {
    public static boolean isDismissing;
    public static android.app.ProgressDialog pd;

    /** Closes the progress dialog when the activity pauses. */
    public static void dismiss(boolean includeProgress) {
        if (includeProgress && pd != null) {
            isDismissing = true;
            pd.dismiss();
            pd = null;
        }
    }
}
