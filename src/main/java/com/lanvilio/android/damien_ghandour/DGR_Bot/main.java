/*
 * Hosts the chat screen and the lifecycle glue that lets event-style subs run on Android. onCreate
 * builds the static process BA once, then waits through the starter helper and WaitForLayout until
 * the root layout has a size. afterFirstLayout then creates the activity BA, runs the process
 * globals and this instance's globals, and raises activity_create. _activity_create and
 * _icescrever_click each run a resumable sub that awaits the bot client's "complete" event and
 * passes the reply text to _showmessage. mostCurrent names the instance whose views the static
 * subs use, and it is cleared when that instance pauses.
 */
package com.lanvilio.android.damien_ghandour.DGR_Bot;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

/**
 * The launcher activity: the chat screen. It opens a conversation with the bot server and shows
 * each reply under the previous ones.
 */
public class main extends Activity implements B4AActivity{
	public static main mostCurrent;
	/**
	 * This is reset in each onCreate and set once WaitForLayout has handed control to
	 * afterFirstLayout for that creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * This is true only for the first activity_create in the process and is passed to it as the
	 * first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    public static String _authtoken = "";
public Common __c = null;
public com.lanvilio.android.damien_ghandour.DGR_Bot.botclient3 _bot = null;
public LabelWrapper _clvmensagens = null;
public EditTextWrapper _edescrever = null;
public ButtonWrapper _icescrever = null;
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// processBA is static and survives activity re-creation. Only the first onCreate in the
		// process loads the sub table and sets the device scale.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.lanvilio.android.damien_ghandour.DGR_Bot", "com.lanvilio.android.damien_ghandour.DGR_Bot.main");
            processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
        // The activity stays marked paused until afterFirstLayout finishes, or until onResume runs
        // once activityBA exists.
        processBA.setActivityPaused(true);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // This drops the previous instance's activity BA until afterFirstLayout builds a new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is handed to the starter helper. Only when the helper returns true does this method
        // start the layout poll itself, after 5 ms.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width, then runs afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// The poll stops if the layout was already handled or if no instance is current
			// because of a pause.
			if (afterFirstLayout || mostCurrent == null)
				return;
			// A width of 0 means no layout pass has happened yet, so the poll retries in 5 ms.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// The measured size is written into the root's layout params before the first layout
			// is loaded.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have replaced this one while it waited. Only mostCurrent continues.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.lanvilio.android.damien_ghandour.DGR_Bot", "com.lanvilio.android.damien_ghandour.DGR_Bot.main");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Process globals run at most once per process and come before this instance's globals and
        // before activity_create.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If activity_create led to a pause or a new instance, mostCurrent has changed and the
		// activity is not marked resumed.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
    }
    public static Class<?> getObject() {
		return main.class;
	}
    @Override
	public void onPause() {
		super.onPause();
        // Pauses are ignored if they come before the first layout finished or from an instance
        // that is no longer current.
        if (_activity == null || this != mostCurrent)
            return;
		Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + isFinishing() + " **");
        processBA.setActivityPaused(true);
        // Until onResume sets mostCurrent again, it is null. Static subs that reach views through
        // it must not run in that time.
        mostCurrent = null;
	}
    @Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        // Without activityBA, the first layout has not run yet. afterFirstLayout will unpause the
        // activity itself.
        if (activityBA != null)
            processBA.setActivityPaused(false);
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

/**
 * Runs every module's process globals, once per process.
 */
public static void initializeProcessGlobals() {
    // The flag is set before the calls, so the globals are not run again even if one module
    // throws. Any exception is rethrown unchecked.
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        main._process_globals();
// Modules run in a fixed order: main, starter, deblockavatar, missions, general.
starter._process_globals();
deblockavatar._process_globals();
missions._process_globals();
general._process_globals();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
public static String  _process_globals() throws Exception{
_authtoken = "";
return "";
}
public static String  _globals() throws Exception{
// Each instance gets a new bot client and new, unbound wrappers for the label, the input and the
// button.
mostCurrent._bot = new com.lanvilio.android.damien_ghandour.DGR_Bot.botclient3();
mostCurrent._clvmensagens = new LabelWrapper();
mostCurrent._edescrever = new EditTextWrapper();
mostCurrent._icescrever = new ButtonWrapper();
return "";
}
public static void  _activity_create(boolean _firsttime) throws Exception{
// parent is null, so the sub reaches the screen only through mostCurrent.
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_firsttime);
rsub.resume(processBA, null);
}
/**
 * Loads the chat screen, then waits for the greeting of a new conversation.
 */
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(main parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
main parent;
boolean _firsttime;
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        // State 0 runs up to the WaitFor and returns. The next resume carries the event's
        // arguments and lands in state 1. After a state sets -1, the loop returns.
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
mostCurrent._activity.LoadLayout("1",mostCurrent.activityBA);
mostCurrent._bot._initialize(processBA);
// This waits for the "complete" event of the object returned by _startconversation, whose first
// argument is the text to show.
Common.WaitFor("complete", processBA, this, mostCurrent._bot._startconversation());
this.state = 1;
return;
case 1:
this.state = -1;
// The text is shown as it came. When the server cannot be reached, the label shows a connection
// message in place of a greeting.
_result = (String) result[0];
_showmessage(_result);
break;
            }
        }
    }
}
public static void  _icescrever_click() throws Exception{
ResumableSub_icescrever_Click rsub = new ResumableSub_icescrever_Click(null);
rsub.resume(processBA, null);
}
/**
 * Sends the typed text and shows the bot's reply.
 */
public static class ResumableSub_icescrever_Click extends BA.ResumableSub {
public ResumableSub_icescrever_Click(main parent) {
this.parent = parent;
}
main parent;
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
// The input is read at click time and sent even if empty. Each click starts its own sub, and each
// reply is appended when its event arrives.
Common.WaitFor("complete", processBA, this, mostCurrent._bot._sendform(mostCurrent._edescrever.getText()));
this.state = 1;
return;
case 1:
this.state = -1;
_result = (String) result[0];
_showmessage(_result);
break;
            }
        }
    }
}
/**
 * Adds a line under the messages already shown.
 */
public static String  _showmessage(String _text) throws Exception{
// If the label is empty, the text is set without a leading newline. For example, an empty label
// plus "Hi" gives "Hi", and then adding "Yo" gives "Hi\nYo".
if ((mostCurrent._clvmensagens.getText()).equals("")) {
mostCurrent._clvmensagens.setText(BA.ObjectToCharSequence(_text));
} else {
mostCurrent._clvmensagens.setText(BA.ObjectToCharSequence(mostCurrent._clvmensagens.getText()+"\n"+_text));
}
return "";
}
}
