// Stand-in for the B4A runtime's BA: the context of a module, its subs found by name, and the
// events, Wait For and resumable subs that run through them.
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public class BA {
    public static Context applicationContext;
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final Locale cul = Locale.US;
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();
    /** The resumable subs waiting for an event: {event, sender filter, sub, BA it resumes with}. */
    private static final ArrayList<Object[]> waitingSubs = new ArrayList<Object[]>();
    public final Context context;
    public final Activity activity;
    public final BALayout vg;
    public final Object eventsTarget;
    public final SharedProcessBA sharedProcessBA;
    public HashMap<String, Method> htSubs;
    private final BA processBA;
    private boolean activityPaused;

    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
    }

    public static abstract class ResumableSub {
        public int state;
        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    public interface SubDelegator {
        Object SubNotFound = new Object();
        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    public interface IterableList {
        int getSize();
        Object Get(int index);
    }

    /** A module's process BA (processBA null) or an activity's BA, which raises its module's subs. */
    public BA(Context context, BALayout vg, BA processBA, String notUsed, String className) {
        applicationContext = context.getApplicationContext();
        this.context = context;
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.vg = vg;
        this.eventsTarget = null;
        this.processBA = processBA == null ? this : processBA;
        this.sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
        this.htSubs = processBA == null ? null : processBA.htSubs;
    }

    /** The BA of a class instance: its subs run on target, in the context of the BA it was made from. */
    public BA(BA ba, Object target, HashMap<String, Method> htSubs, String className) {
        this.context = ba.context;
        this.activity = ba.activity;
        this.vg = ba.vg;
        this.eventsTarget = target;
        this.processBA = ba.processBA;
        this.sharedProcessBA = ba.sharedProcessBA;
        this.htSubs = htSubs;
    }

    public void loadHtSubs(Class<?> cls) {
        htSubs = new HashMap<String, Method>();
        for (Method m : cls.getDeclaredMethods()) {
            if (m.getName().startsWith("_"))
                htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
        }
    }

    public boolean subExists(String sub) {
        return htSubs != null && htSubs.containsKey(sub.toLowerCase(cul));
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public void setActivityPaused(boolean value) {
        processBA.activityPaused = value;
    }

    /** No library of this app registers hooks, so none takes over. */
    public boolean runHook(String hook, Object target, Object[] args) {
        return false;
    }

    /** No sub of this app starts an activity for a result, so no result has a listener. */
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    /**
     * Resumes the resumable sub that waits for this event, else calls the sub of that name. An event
     * that is not allowed while the activity is paused is dropped then.
     */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing, Object... params) {
        event = event.toLowerCase(cul);
        if (resumeWaitingSub(event, sender, params))
            return null;
        if (processBA.activityPaused && !allowDuringPause) {
            LogInfo("ignoring event: " + event);
            return null;
        }
        Method m = htSubs == null ? null : htSubs.get(event);
        if (m == null) {
            if (throwErrorIfMissing)
                throw new RuntimeException("Sub " + event + " was not found.");
            return null;
        }
        senderHolder.set(sender);
        try {
            return m.invoke(eventsTarget, params == null ? new Object[0] : params);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
        handler.post(new Runnable() {
            public void run() {
                raiseEvent2(sender, false, event, false, params);
            }
        });
    }

    public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event, final boolean throwErrorIfMissing, final Object[] params) {
        handler.post(new Runnable() {
            public void run() {
                raiseEvent2(sender, true, event, throwErrorIfMissing, params);
            }
        });
    }

    /** Registers rs to be resumed with ba when event is raised by sender (any sender when null). */
    public static void waitFor(String event, BA ba, ResumableSub rs, Object sender) {
        if (sender instanceof AbsObjectWrapper)
            sender = ((AbsObjectWrapper<?>) sender).getObject();
        waitingSubs.add(new Object[] {event.toLowerCase(cul), sender, rs, ba});
    }

    public static boolean resumeWaitingSub(String event, Object sender, Object[] params) {
        for (Iterator<Object[]> it = waitingSubs.iterator(); it.hasNext();) {
            Object[] w = it.next();
            if (w[0].equals(event) && (w[1] == null || w[1] == sender)) {
                it.remove();
                try {
                    ((ResumableSub) w[2]).resume((BA) w[3], params);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                return true;
            }
        }
        return false;
    }

    public static void LogInfo(String msg) {
        Log.i("B4A", msg);
    }

    public static String ObjectToString(Object o) {
        return o instanceof Number ? NumberToString(((Number) o).doubleValue()) : String.valueOf(o);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : ObjectToString(o);
    }

    public static double ObjectToNumber(Object o) {
        return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o));
    }

    public static String NumberToString(double d) {
        if (d == Math.floor(d) && !Double.isInfinite(d) && Math.abs(d) < 1e15)
            return Long.toString((long) d);
        return Double.toString(d);
    }

    public static String NumberToString(long l) {
        return Long.toString(l);
    }
}
