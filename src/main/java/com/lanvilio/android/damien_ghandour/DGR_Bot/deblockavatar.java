/*
 * Runs the avatar-unlock screen: it loads a layout and shows four missions for the avatar stored
 * under choosen_avatar in starter's key-value store, marking each one from its
 * <avatar>_M<n>_finished flag. A rewarded video ad completes the first mission. Once all four
 * flags are true, the avatar is unlocked with a lock time three days ahead and the unlock button
 * appears. Clicking that button either selects the avatar and finishes, or first downloads and
 * unzips its content file through an awaited resumable sub. The lifecycle code routes Android
 * callbacks into BA events, with mostCurrent, processBA and activityBA as the shared state every
 * handler reads.
 */
package com.lanvilio.android.damien_ghandour.DGR_Bot;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.dateutils;

import flm.b4a.archiver.ArchiverForB4A;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Every handler below is static and reaches its views through mostCurrent, so handlers work only
 * while an instance is current and its globals have been created.
 */
public class deblockavatar extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, and cleared in onPause unless dontPause is set; static
	 * handlers and posted runnables compare against it to ignore stale instances.
	 */
	public static deblockavatar mostCurrent;
	/**
	 * False from onCreate until WaitForLayout sees a measured layout; it keeps afterFirstLayout
	 * from running twice for one create.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only for the first activity_create in the process; it is cleared right after that
	 * event, so later creates pass false.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA created by the first onCreate and reused by later instances; hooks, sub
	 * lookups and event raising all go through it.
	 */
	public static BA processBA;
    /**
     * Per-instance BA built in afterFirstLayout; it stays null until then, which onResume uses to
     * tell whether creation has finished.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled by addMenuItem and turned into real menu entries in onCreateOptionsMenu.
     */
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance paused without finishing; a later onCreate finishes it so that
     * two copies do not coexist.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps the process marked active and
     * leaves mostCurrent set.
     */
    public static boolean dontPause;
    public static RuntimePermissions runtimePermissions = null;
    /**
     * Avatar key read from the store in activity_create and again when the ad closes; the branches
     * below recognise only anna, clemence and leila.
     */
    public static String _chosenavatar = "";
    /**
     * Ad unit ids are assigned in _globals; activity_create picks one by avatar, and reloads after
     * the ad closes use the default id.
     */
    public static String _annaadid = "";
    public static String _clemenceadid = "";
    public static String _leilaadid = "";
    public static String _defaultadid = "";
    public static boolean _rewarddone = false;
public Common __c = null;
/**
 * Rewarded video ad initialised with the event prefix rewardAd1, so its callbacks arrive at the
 * _rewardad1_* subs below.
 */
public AdViewWrapper.RewardedVideoAdWrapper _reward_ad1 = null;
/**
 * Star button that shows the ad; it is disabled and restyled once mission one is finished or an
 * <avatar>_E1 key exists.
 */
public ButtonWrapper _btnstar1 = null;
public ImageViewWrapper _iv3davatar = null;
public ImageViewWrapper _ivphotoavatar = null;
public LabelWrapper _lbldebloktitle = null;
public LabelWrapper _lbldescpub = null;
/**
 * Unlock-and-close button, hidden on create and shown by _refreshmissions only when all four
 * missions are finished.
 */
public ButtonWrapper _btndeblokandquit = null;
public PanelWrapper _pnlmission = null;
public LabelWrapper _lblmission1 = null;
public LabelWrapper _lblmission2 = null;
public LabelWrapper _lblmission3 = null;
public LabelWrapper _lblmission4 = null;
/**
 * Check-mark labels beside mission labels 1 to 4, drawn with a glyph character and coloured to
 * match each mission's state.
 */
public LabelWrapper _chk1 = null;
public LabelWrapper _chk2 = null;
public LabelWrapper _chk3 = null;
public LabelWrapper _chk4 = null;
public LabelWrapper _lbldescstarpub = null;
public dateutils _dateutils = null;
public com.lanvilio.android.damien_ghandour.DGR_Bot.main _main = null;
public com.lanvilio.android.damien_ghandour.DGR_Bot.contactdevactivity _contactdevactivity = null;
public com.lanvilio.android.damien_ghandour.DGR_Bot.custom _custom = null;
public com.lanvilio.android.damien_ghandour.DGR_Bot.fake_call _fake_call = null;
public com.lanvilio.android.damien_ghandour.DGR_Bot.firebasemessaging _firebasemessaging = null;
public com.lanvilio.android.damien_ghandour.DGR_Bot.general _general = null;
public com.lanvilio.android.damien_ghandour.DGR_Bot.keywords _keywords = null;
public com.lanvilio.android.damien_ghandour.DGR_Bot.missions _missions = null;
public com.lanvilio.android.damien_ghandour.DGR_Bot.starter _starter = null;
public com.lanvilio.android.damien_ghandour.DGR_Bot.tutorial _tutorial = null;
public com.lanvilio.android.damien_ghandour.DGR_Bot.httputils2service _httputils2service = null;
public com.lanvilio.android.damien_ghandour.DGR_Bot.xuiviewsutils _xuiviewsutils = null;
    /**
     * Builds processBA only on the first create in the process and loads the sub table from this
     * class; later creates reuse it and finish any earlier instance kept in previousOne. The
     * activity starts marked paused, and the real setup waits until the layout has a size.
     */
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.lanvilio.android.damien_ghandour.DGR_Bot", "com.lanvilio.android.damien_ghandour.DGR_Bot.deblockavatar");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (deblockavatar).");
				p.finish();
			}
		}
        // The paused flag stays set until afterFirstLayout clears it after activity_create has
        // run.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // The title bar must be removed before setContentView below, because Android rejects
        // window features requested after content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Cleared so that nothing uses a previous instance's activity BA before afterFirstLayout
        // sets the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The 5 ms layout poll is scheduled only when startFromActivity returns true.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width, then copies its measured width
	 * and height into the layout params and runs afterFirstLayout once. It stops without doing
	 * anything if the layout step already happened or if no instance is current, for example when
	 * the activity was paused before it was measured.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
            if (mostCurrent == null)
                return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copying the measured size into the layout params makes the size explicit from here
			// on.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Second half of creation: it builds the activity BA, initialises the globals, raises
	 * activity_create with isFirst, then resumes. The mostCurrent checks before and after
	 * activity_create drop the work if another instance has taken over in the meantime.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.lanvilio.android.damien_ghandour.DGR_Bot", "com.lanvilio.android.damien_ghandour.DGR_Bot.deblockavatar");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // View ids restart at 0 for each new activity's views.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Only in shell mode is the process told about the activity, through the SHELL and CREATE
        // events, before the normal events.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.lanvilio.android.damien_ghandour.DGR_Bot.deblockavatar", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals for the whole app are initialised through main before this activity's
        // globals, which create the view wrappers that activity_create uses.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (deblockavatar) Create, isFirst = " + isFirst + " **");
        // Raises activity_create, which ends in _activity_create below; isFirst is passed and then
        // cleared.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (deblockavatar) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection so that onCreateOptionsMenu is
        // rebuilt with any items added during activity_create; a failure is only printed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	/**
	 * Collects menu items and creates the list lazily; a duplicate is kept and appears twice.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Enables the action bar home button when an activity_actionbarhomeclick sub exists and lets a
	 * hook take over entirely. Otherwise it adds each collected item with its icon and click
	 * listener. It returns false when no items were collected, so no menu is shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
            } catch (Exception e) {
			e.printStackTrace();
			}
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        // The item sits in the action bar only when there is room.
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each item raises <eventname>_click, with the event name lowercased using BA.cul.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 /**
  * Only the home button is handled here, as activity_actionbarhomeclick; every other id falls
  * through to Activity.
  */
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
        	processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item); 
 }
 /**
  * Runs the onprepareoptionsmenu hook and always returns true, so the menu is always shown.
  */
 @Override
 public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 /**
  * Forwards only to the onstart hook; no BA event is raised.
  */
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 /**
  * Forwards only to the onstop hook; no BA event is raised.
  */
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    /**
     * The focus event is raised only when a matching sub exists.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Click listener that holds the lowercased event name of one menu item; it raises the event
	 * from the UI thread and always reports the click as consumed.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Class object passed to httpjob so that job events are raised on this module.
     */
    public static Class<?> getObject() {
		return deblockavatar.class;
	}
    /**
     * Cached results of subExists for the key events, looked up on the first key press and then
     * reused.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	/**
	 * A hook gets the first say. Then, if activity_keypress exists, Back on API 18 and above is
	 * handled on a later turn of the message loop and always consumed. Other keys go through
	 * runDirectly at once and are consumed only if it returns true.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Raises activity_keypress for one key code. A null or true result consumes the key, a false
	 * result for Back finishes the activity, and any other false result lets the key through. For
	 * example, if the sub returns false for Back, finish() runs and true is returned.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    /**
     * Same pattern for activity_keyup, without the special Back handling; a null result also
     * consumes the key.
     */
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	/**
	 * Stores the new intent so that getIntent returns it, then runs the hook.
	 */
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Does nothing for an instance that never finished creation or is no longer current. Otherwise
     * it dismisses message boxes, raises activity_pause with the finishing flag and, unless
     * dontPause is set, marks the process paused and clears mostCurrent. An instance that is not
     * finishing is kept in previousOne so the next onCreate can finish it.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (deblockavatar) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (deblockavatar) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	/**
	 * Clears previousOne so that a destroyed instance is not finished again later.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * Makes this instance current again and, once activityBA exists, posts a ResumeMessage so that
     * activity_resume is raised after Android has finished resuming.
     */
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the resumed instance weakly and raises activity_resume only if that same instance is
     * still current when the message runs; after a quick pause it does nothing.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            deblockavatar mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (deblockavatar) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
     /**
      * Passes results to processBA first, then to the hook; the result intent is not passed to the
      * hook.
      */
     @Override
	 protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
         processBA.onActivityResult(requestCode, resultCode, data);
         processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	 }
	/**
	 * Runs the globals sub, which is _globals below and creates fresh view wrappers.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises activity_permissionresult once per permission, with the permission name and whether
     * it was granted; an empty array raises nothing.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            // One event is raised per permission, and the two arrays are read by the same index,
            // so they must be the same length.
            Object[] o = new Object[] {permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

/**
 * Calls initializeProcessGlobals on the app's main class through reflection, with the class named
 * from the package name; any failure is rethrown unchecked and stops creation.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").
                    getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }
/**
 * Loads the dialog layout and mission panel, fills the texts, shows the mission state and starts
 * loading an ad chosen by avatar. Thumbnail names are built from the avatar key; for example, anna
 * gives thumb_photo_anna.jpg and thumb_anna.jpg. An avatar other than the three known names loads
 * no ad.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("UnlockAvatarDialog",mostCurrent.activityBA);
// Read before anything else, because every later step branches on it.
mostCurrent._chosenavatar = BA.ObjectToString(starter._keyvaluestore.Get("choosen_avatar"));
// The mission labels and check marks are in missions_lyt, so it must be loaded into the panel
// before _refreshmissions writes to them.
mostCurrent._pnlmission.LoadLayout("missions_lyt",mostCurrent.activityBA);
// Hidden until _refreshmissions finds all four missions done.
mostCurrent._btndeblokandquit.setVisible(false);
mostCurrent._lbldebloktitle.setText(BA.ObjectToCharSequence(starter._localizer._translate("unlock_title")));
mostCurrent._lbldescpub.setText(BA.ObjectToCharSequence(starter._localizer._translate("unlock_description")));
mostCurrent._lbldescstarpub.setText(BA.ObjectToCharSequence(starter._localizer._translate("unlock_start_desc")));
_refreshmissions();
// Initialize binds the ad's events to the rewardAd1 prefix; LoadAd only starts a load, and
// _btnstar1_click shows the ad once it is ready.
mostCurrent._reward_ad1.Initialize(mostCurrent.activityBA,"rewardAd1");
if (mostCurrent._chosenavatar.equals("anna")) { 
mostCurrent._reward_ad1.LoadAd(mostCurrent._annaadid);
 }else if(mostCurrent._chosenavatar.equals("clemence")) { 
mostCurrent._reward_ad1.LoadAd(mostCurrent._clemenceadid);
 }else if(mostCurrent._chosenavatar.equals("leila")) { 
mostCurrent._reward_ad1.LoadAd(mostCurrent._leilaadid);
 };
mostCurrent._ivphotoavatar.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"thumb_photo_"+mostCurrent._chosenavatar+".jpg").getObject()));
mostCurrent._iv3davatar.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"thumb_"+mostCurrent._chosenavatar+".jpg").getObject()));
// Runs last so that an <avatar>_E1 key can disable the star button after _refreshmissions has set
// it.
_checkavatarevent(mostCurrent._chosenavatar);
return "";
}
/**
 * Nothing is saved or changed on pause.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Missions are re-read from the store on each resume, which picks up flags set while another
 * screen was in front.
 */
public static String  _activity_resume() throws Exception{
_refreshmissions();
return "";
}
/**
 * Writes the mission texts, colours each mission by its stored flag, then checks whether the
 * avatar is fully unlocked. An absent flag leaves that row as the layout defined it. A false flag
 * sets white text with the empty-box glyph, and a true flag sets the finished colour and glyph.
 * Finishing mission 1 also disables and restyles the star button.
 */
public static String  _refreshmissions() throws Exception{
// mission descriptions for the chosen avatar
if (mostCurrent._chosenavatar.equals("anna")) { 
mostCurrent._lblmission1.setText(BA.ObjectToCharSequence(starter._localizer._translate("unlock_AnnaM1_desc")));
mostCurrent._lblmission2.setText(BA.ObjectToCharSequence(starter._localizer._translate("unlock_AnnaM2_desc")));
mostCurrent._lblmission3.setText(BA.ObjectToCharSequence(starter._localizer._translate("unlock_AnnaM3_desc")));
mostCurrent._lblmission4.setText(BA.ObjectToCharSequence(starter._localizer._translate("unlock_AnnaM4_desc")));
 }else if(mostCurrent._chosenavatar.equals("clemence")) { 
mostCurrent._lblmission1.setText(BA.ObjectToCharSequence(starter._localizer._translate("unlock_ClemenceM1_desc")));
mostCurrent._lblmission2.setText(BA.ObjectToCharSequence(starter._localizer._translate("unlock_ClemenceM2_desc")));
mostCurrent._lblmission3.setText(BA.ObjectToCharSequence(starter._localizer._translate("unlock_ClemenceM3_desc")));
mostCurrent._lblmission4.setText(BA.ObjectToCharSequence(starter._localizer._translate("unlock_ClemenceM4_desc")));
 }else if(mostCurrent._chosenavatar.equals("leila")) { 
mostCurrent._lblmission1.setText(BA.ObjectToCharSequence(starter._localizer._translate("unlock_LeilaM1_desc")));
mostCurrent._lblmission2.setText(BA.ObjectToCharSequence(starter._localizer._translate("unlock_LeilaM2_desc")));
mostCurrent._lblmission3.setText(BA.ObjectToCharSequence(starter._localizer._translate("unlock_LeilaM3_desc")));
mostCurrent._lblmission4.setText(BA.ObjectToCharSequence(starter._localizer._translate("unlock_LeilaM4_desc")));
 };
// mark each finished mission with a green check
if (mostCurrent._chosenavatar.equals("anna")) { 
if (starter._keyvaluestore.ContainsKey("anna_M1_finished")) { 
if (starter._keyvaluestore.Get("anna_M1_finished").equals(true)) { 
mostCurrent._lblmission1.setTextColor(-16744448);
mostCurrent._chk1.setText(BA.ObjectToCharSequence(Common.Chr((int) (0xe834))));
mostCurrent._chk1.setTextColor(-16744448);
mostCurrent._btnstar1.setEnabled(Common.False);
mostCurrent._btnstar1.setTextColor(-214525);
mostCurrent._btnstar1.setText(BA.ObjectToCharSequence(Common.Chr((int) (0xf005))));
 }else {
mostCurrent._lblmission1.setTextColor(Common.Colors.White);
mostCurrent._chk1.setText(BA.ObjectToCharSequence(Common.Chr((int) (0xe835))));
mostCurrent._chk1.setTextColor(Common.Colors.White);
 };
 };
if (starter._keyvaluestore.ContainsKey("anna_M2_finished")) { 
if (starter._keyvaluestore.Get("anna_M2_finished").equals(true)) { 
mostCurrent._lblmission2.setTextColor(-16744448);
mostCurrent._chk2.setText(BA.ObjectToCharSequence(Common.Chr((int) (0xe834))));
mostCurrent._chk2.setTextColor(-16744448);
 }else {
mostCurrent._chk2.setText(BA.ObjectToCharSequence(Common.Chr((int) (0xe835))));
mostCurrent._chk2.setTextColor(Common.Colors.White);
mostCurrent._lblmission2.setTextColor(Common.Colors.White);
 };
 };
if (starter._keyvaluestore.ContainsKey("anna_M3_finished")) { 
if (starter._keyvaluestore.Get("anna_M3_finished").equals(true)) { 
mostCurrent._lblmission3.setTextColor(-16744448);
mostCurrent._chk3.setText(BA.ObjectToCharSequence(Common.Chr((int) (0xe834))));
mostCurrent._chk3.setTextColor(-16744448);
 }else {
mostCurrent._chk3.setText(BA.ObjectToCharSequence(Common.Chr((int) (0xe835))));
mostCurrent._chk3.setTextColor(Common.Colors.White);
mostCurrent._lblmission3.setTextColor(Common.Colors.White);
 };
 };
if (starter._keyvaluestore.ContainsKey("anna_M4_finished")) { 
if (starter._keyvaluestore.Get("anna_M4_finished").equals(true)) { 
mostCurrent._lblmission4.setTextColor(-16744448);
mostCurrent._chk4.setText(BA.ObjectToCharSequence(Common.Chr((int) (0xe834))));
mostCurrent._chk4.setTextColor(-16744448);
 }else {
mostCurrent._chk4.setText(BA.ObjectToCharSequence(Common.Chr((int) (0xe835))));
mostCurrent._chk4.setTextColor(Common.Colors.White);
mostCurrent._lblmission4.setTextColor(Common.Colors.White);
 };
 };
 };
if (mostCurrent._chosenavatar.equals("clemence")) { 
if (starter._keyvaluestore.ContainsKey("clemence_M1_finished")) { 
if (starter._keyvaluestore.Get("clemence_M1_finished").equals(true)) { 
mostCurrent._lblmission1.setTextColor(-16744448);
mostCurrent._chk1.setText(BA.ObjectToCharSequence(Common.Chr((int) (0xe834))));
mostCurrent._chk1.setTextColor(-16744448);
mostCurrent._btnstar1.setEnabled(Common.False);
mostCurrent._btnstar1.setTextColor(-214525);
mostCurrent._btnstar1.setText(BA.ObjectToCharSequence(Common.Chr((int) (0xf005))));
 }else {
mostCurrent._lblmission1.setTextColor(Common.Colors.White);
mostCurrent._chk1.setText(BA.ObjectToCharSequence(Common.Chr((int) (0xe835))));
mostCurrent._chk1.setTextColor(Common.Colors.White);
 };
 };
if (starter._keyvaluestore.ContainsKey("clemence_M2_finished")) { 
if (starter._keyvaluestore.Get("clemence_M2_finished").equals(true)) { 
mostCurrent._lblmission2.setTextColor(-16744448);
mostCurrent._chk2.setText(BA.ObjectToCharSequence(Common.Chr((int) (0xe834))));
mostCurrent._chk2.setTextColor(-16744448);
 }else {
mostCurrent._chk2.setText(BA.ObjectToCharSequence(Common.Chr((int) (0xe835))));
mostCurrent._chk2.setTextColor(Common.Colors.White);
mostCurrent._lblmission2.setTextColor(Common.Colors.White);
 };
 };
if (starter._keyvaluestore.ContainsKey("clemence_M3_finished")) { 
if (starter._keyvaluestore.Get("clemence_M3_finished").equals(true)) { 
mostCurrent._lblmission3.setTextColor(-16744448);
mostCurrent._chk3.setText(BA.ObjectToCharSequence(Common.Chr((int) (0xe834))));
mostCurrent._chk3.setTextColor(-16744448);
 }else {
mostCurrent._chk3.setText(BA.ObjectToCharSequence(Common.Chr((int) (0xe835))));
mostCurrent._chk3.setTextColor(Common.Colors.White);
mostCurrent._lblmission3.setTextColor(Common.Colors.White);
 };
 };
if (starter._keyvaluestore.ContainsKey("clemence_M4_finished")) { 
if (starter._keyvaluestore.Get("clemence_M4_finished").equals(true)) { 
mostCurrent._lblmission4.setTextColor(-16744448);
mostCurrent._chk4.setText(BA.ObjectToCharSequence(Common.Chr((int) (0xe834))));
mostCurrent._chk4.setTextColor(-16744448);
 }else {
mostCurrent._chk4.setText(BA.ObjectToCharSequence(Common.Chr((int) (0xe835))));
mostCurrent._chk4.setTextColor(Common.Colors.White);
mostCurrent._lblmission4.setTextColor(Common.Colors.White);
 };
 };
 };
if (mostCurrent._chosenavatar.equals("leila")) { 
if (starter._keyvaluestore.ContainsKey("leila_M1_finished")) { 
if (starter._keyvaluestore.Get("leila_M1_finished").equals(true)) { 
mostCurrent._lblmission1.setTextColor(-16744448);
mostCurrent._chk1.setText(BA.ObjectToCharSequence(Common.Chr((int) (0xe834))));
mostCurrent._chk1.setTextColor(-16744448);
mostCurrent._btnstar1.setEnabled(Common.False);
mostCurrent._btnstar1.setTextColor(-214525);
mostCurrent._btnstar1.setText(BA.ObjectToCharSequence(Common.Chr((int) (0xf005))));
 }else {
mostCurrent._lblmission1.setTextColor(Common.Colors.White);
mostCurrent._chk1.setText(BA.ObjectToCharSequence(Common.Chr((int) (0xe835))));
mostCurrent._chk1.setTextColor(Common.Colors.White);
 };
 };
if (starter._keyvaluestore.ContainsKey("leila_M2_finished")) { 
if (starter._keyvaluestore.Get("leila_M2_finished").equals(true)) { 
mostCurrent._lblmission2.setTextColor(-16744448);
mostCurrent._chk2.setText(BA.ObjectToCharSequence(Common.Chr((int) (0xe834))));
mostCurrent._chk2.setTextColor(-16744448);
 }else {
mostCurrent._chk2.setText(BA.ObjectToCharSequence(Common.Chr((int) (0xe835))));
mostCurrent._chk2.setTextColor(Common.Colors.White);
mostCurrent._lblmission2.setTextColor(Common.Colors.White);
 };
 };
if (starter._keyvaluestore.ContainsKey("leila_M3_finished")) { 
if (starter._keyvaluestore.Get("leila_M3_finished").equals(true)) { 
mostCurrent._lblmission3.setTextColor(-16744448);
mostCurrent._chk3.setText(BA.ObjectToCharSequence(Common.Chr((int) (0xe834))));
mostCurrent._chk3.setTextColor(-16744448);
 }else {
mostCurrent._chk3.setText(BA.ObjectToCharSequence(Common.Chr((int) (0xe835))));
mostCurrent._chk3.setTextColor(Common.Colors.White);
mostCurrent._lblmission3.setTextColor(Common.Colors.White);
 };
 };
if (starter._keyvaluestore.ContainsKey("leila_M4_finished")) { 
if (starter._keyvaluestore.Get("leila_M4_finished").equals(true)) { 
mostCurrent._lblmission4.setTextColor(-16744448);
mostCurrent._chk4.setText(BA.ObjectToCharSequence(Common.Chr((int) (0xe834))));
mostCurrent._chk4.setTextColor(-16744448);
 }else {
mostCurrent._chk4.setText(BA.ObjectToCharSequence(Common.Chr((int) (0xe835))));
mostCurrent._chk4.setTextColor(Common.Colors.White);
mostCurrent._lblmission4.setTextColor(Common.Colors.White);
 };
 };
 };
// all four missions finished: unlock the avatar and show the unlock button
if (mostCurrent._chosenavatar.equals("anna")) { 
// The button is shown only when all four keys exist and all four are true. If any key is missing,
// none of the else branches run, so the button keeps the hidden state set in activity_create. If
// all keys exist but one is false, it is hidden explicitly. _unlockavatar runs on every refresh
// that sees all four true, so the stored lock time moves forward with each such refresh.
if (starter._keyvaluestore.ContainsKey("anna_M1_finished")) { 
if (starter._keyvaluestore.ContainsKey("anna_M2_finished")) { 
if (starter._keyvaluestore.ContainsKey("anna_M3_finished")) { 
if (starter._keyvaluestore.ContainsKey("anna_M4_finished")) { 
if (starter._keyvaluestore.Get("anna_M1_finished").equals(true)) { 
if (starter._keyvaluestore.Get("anna_M2_finished").equals(true)) { 
if (starter._keyvaluestore.Get("anna_M3_finished").equals(true)) { 
if (starter._keyvaluestore.Get("anna_M4_finished").equals(true)) { 
_unlockavatar("anna");
mostCurrent._btndeblokandquit.setVisible(Common.True);
 }else {
mostCurrent._btndeblokandquit.setVisible(Common.False);
 };
 }else {
mostCurrent._btndeblokandquit.setVisible(Common.False);
 };
 }else {
mostCurrent._btndeblokandquit.setVisible(Common.False);
 };
 }else {
mostCurrent._btndeblokandquit.setVisible(Common.False);
 };
 };
 };
 };
 };
 };
if (mostCurrent._chosenavatar.equals("clemence")) { 
if (starter._keyvaluestore.ContainsKey("clemence_M1_finished")) { 
if (starter._keyvaluestore.ContainsKey("clemence_M2_finished")) { 
if (starter._keyvaluestore.ContainsKey("clemence_M3_finished")) { 
if (starter._keyvaluestore.ContainsKey("clemence_M4_finished")) { 
if (starter._keyvaluestore.Get("clemence_M1_finished").equals(true)) { 
if (starter._keyvaluestore.Get("clemence_M2_finished").equals(true)) { 
if (starter._keyvaluestore.Get("clemence_M3_finished").equals(true)) { 
if (starter._keyvaluestore.Get("clemence_M4_finished").equals(true)) { 
_unlockavatar("clemence");
mostCurrent._btndeblokandquit.setVisible(Common.True);
 }else {
mostCurrent._btndeblokandquit.setVisible(Common.False);
 };
 }else {
mostCurrent._btndeblokandquit.setVisible(Common.False);
 };
 }else {
mostCurrent._btndeblokandquit.setVisible(Common.False);
 };
 }else {
mostCurrent._btndeblokandquit.setVisible(Common.False);
 };
 };
 };
 };
 };
 };
if (mostCurrent._chosenavatar.equals("leila")) { 
if (starter._keyvaluestore.ContainsKey("leila_M1_finished")) { 
if (starter._keyvaluestore.ContainsKey("leila_M2_finished")) { 
if (starter._keyvaluestore.ContainsKey("leila_M3_finished")) { 
if (starter._keyvaluestore.ContainsKey("leila_M4_finished")) { 
if (starter._keyvaluestore.Get("leila_M1_finished").equals(true)) { 
if (starter._keyvaluestore.Get("leila_M2_finished").equals(true)) { 
if (starter._keyvaluestore.Get("leila_M3_finished").equals(true)) { 
if (starter._keyvaluestore.Get("leila_M4_finished").equals(true)) { 
_unlockavatar("leila");
mostCurrent._btndeblokandquit.setVisible(Common.True);
 }else {
mostCurrent._btndeblokandquit.setVisible(Common.False);
 };
 }else {
mostCurrent._btndeblokandquit.setVisible(Common.False);
 };
 }else {
mostCurrent._btndeblokandquit.setVisible(Common.False);
 };
 }else {
mostCurrent._btndeblokandquit.setVisible(Common.False);
 };
 };
 };
 };
 };
 };
return "";
}
/**
 * Marks <avatar>_unlocked true in the store and saves <avatar>_locktime. That value is first set
 * to now plus three days with DateTime.Add, then overwritten with now plus a period of 259200
 * seconds (3*24*60*60) through dateutils, so the second Put is the one that remains. The log lines
 * read the value back from the store after each Put.
 */
public static String  _unlockavatar(String _whichavat) throws Exception{
long _locktime = 0L;
long _shifteddate = 0L;
dateutils._period _period_to_add = null;
starter._keyvaluestore.Put(_whichavat+"_unlocked",Common.True);
_locktime = DateTime.Add(DateTime.getNow(),(int) (0),(int) (0),(int) (3));
Common.LogImpl("9633799",dateutils._tickstostring(mostCurrent.activityBA,_locktime),0);
starter._keyvaluestore.Put(_whichavat+"_locktime",_locktime);
Common.LogImpl("9633802",_whichavat+"_locktime: "+BA.NumberToString(_locktime),0);
Common.LogImpl("9633803","starter :"+BA.ObjectToString(starter._keyvaluestore.Get(_whichavat+"_locktime")),0);
// _shifteddate is computed only for the log line that follows it.
_shifteddate = DateTime.Add(DateTime.getNow(),(int) (0),(int) (0),(int) (3));
Common.LogImpl("9633810",dateutils._tickstostring(mostCurrent.activityBA,_shifteddate),0);
// lock time is three days from now
_period_to_add = new dateutils._period();
_period_to_add.Seconds = (int) (3*24*60*60);
_locktime = dateutils._addperiod(mostCurrent.activityBA,DateTime.getNow(),_period_to_add);
starter._keyvaluestore.Put(_whichavat+"_locktime",_locktime);
Common.LogImpl("9633825",_whichavat+"_locktime: "+BA.NumberToString(_locktime),0);
Common.LogImpl("9633827","//",0);
Common.LogImpl("9633828",_whichavat+"_locktime: "+BA.NumberToString(_locktime),0);
Common.LogImpl("9633829","starter :"+BA.ObjectToString(starter._keyvaluestore.Get(_whichavat+"_locktime")),0);
Common.LogImpl("9633830","//",0);
return "";
}
/**
 * Starts the click handler as a resumable sub so it can wait for the download without blocking the
 * UI thread; this method returns as soon as the sub first waits.
 */
public static void  _btndeblokandquit_click() throws Exception{
ResumableSub_btndeblokandQuit_Click rsub = new ResumableSub_btndeblokandQuit_Click(null);
rsub.resume(processBA, null);
}
/**
 * State machine for the click. States 0 to 18 pick the place name for the avatar: anna gets beach,
 * clemence library and leila bedroom, and any other avatar leaves it empty. State 19 branches on
 * <avatar>_downloaded, state 21 selects and finishes, state 23 starts the download and parks in 25
 * until complete fires, and state 24 ends the sub.
 */
public static class ResumableSub_btndeblokandQuit_Click extends BA.ResumableSub {
/**
 * Called with null; the code reaches only static members through parent, which Java resolves by
 * class, so no instance is dereferenced.
 */
public ResumableSub_btndeblokandQuit_Click(deblockavatar parent) {
this.parent = parent;
}
deblockavatar parent;
String _place = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state before it runs, so a return to wait leaves state pointing at
    // the case to continue from.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_place = "";
if (true) break;

case 1:
this.state = 6;
if (parent.mostCurrent._chosenavatar.equals("anna")) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
_place = "beach";
 if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 12;
if (parent.mostCurrent._chosenavatar.equals("clemence")) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 12;
_place = "library";
 if (true) break;

case 12:
this.state = 13;
if (true) break;

case 13:
this.state = 18;
if (parent.mostCurrent._chosenavatar.equals("leila")) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 18;
_place = "bedroom";
 if (true) break;

case 18:
this.state = 19;
if (true) break;

case 19:
// already downloaded: select the avatar and close; otherwise download it first
this.state = 24;
if (starter._keyvaluestore.ContainsKey(parent.mostCurrent._chosenavatar+"_downloaded")) { 
this.state = 21;
}else {
this.state = 23;
}
if (true) break;

// Writes the selection keys choosen_avatar, personnage and lieu, then closes the screen.
case 21:
this.state = 24;
parent.mostCurrent._btndeblokandquit.setText(BA.ObjectToCharSequence(starter._localizer._translate("deblok_select_character")));
starter._keyvaluestore.Put(parent.mostCurrent._chosenavatar+"_unlocked",Common.True);
starter._keyvaluestore.Put("choosen_avatar",parent.mostCurrent._chosenavatar);
starter._keyvaluestore.Put("personnage",parent.mostCurrent._chosenavatar);
starter._keyvaluestore.Put("lieu",_place);
parent.mostCurrent._activity.Finish();
 if (true) break;

// Shows a non-cancellable progress dialog and disables the button so that a second download cannot
// start, then waits for complete from _downloadavatar. The file name comes from the avatar and the
// place; for example, anna with beach gives anna_beach.dat.
case 23:
this.state = 24;
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Downloading  ..."),Common.False);
parent.mostCurrent._btndeblokandquit.setText(BA.ObjectToCharSequence(starter._localizer._translate("deblok_download_character")));
// This setText replaces the previous one at once, so the downloading text is the one shown.
parent.mostCurrent._btndeblokandquit.setText(BA.ObjectToCharSequence(starter._localizer._translate("deblok_downloading_character")));
parent.mostCurrent._btndeblokandquit.setEnabled(Common.False);
Common.WaitFor("complete", processBA, this, parent._downloadavatar("https://content.example/app-contents/assets/avatars/"+parent.mostCurrent._chosenavatar+"_"+_place+".dat",parent.mostCurrent._chosenavatar+"_"+_place+".dat"));
// State 25 is where resume continues when complete is raised.
this.state = 25;
return;
// Final state; the loop then returns at case -1.
case 24:
this.state = -1;
if (true) break;

case 25:
// Reached once the download sub has returned, on both its success and failure paths; result[0]
// tells whether the download succeeded, and only then is the _downloaded key set.
this.state = 24;
// The button text is set and the button re-enabled whatever the outcome. The avatar stays
// unselected until the user clicks again, and that click takes the case 21 path only if the
// downloaded flag was set.
parent.mostCurrent._btndeblokandquit.setText(BA.ObjectToCharSequence("OK!"+starter._localizer._translate("deblok_select_character")));
if ((Boolean) result[0]) starter._keyvaluestore.Put(parent.mostCurrent._chosenavatar+"_downloaded",Common.True);
parent.mostCurrent._btndeblokandquit.setEnabled(Common.True);
Common.ProgressDialogHide();
 if (true) break;

            }
        }
    }
}
/**
 * Empty sub named by the complete event that the click handler awaits; the wait, not this body,
 * receives the result.
 */
public static void  _complete() throws Exception{
}
/**
 * Each known avatar shows the same preloaded ad when it is ready. If the ad is not ready the click
 * does nothing, and an unknown avatar is only logged.
 */
public static String  _btnstar1_click() throws Exception{
if (mostCurrent._chosenavatar.equals("anna")) { 
if (mostCurrent._reward_ad1.getReady()) { 
mostCurrent._reward_ad1.Show();
 };
 }else if(mostCurrent._chosenavatar.equals("clemence")) { 
if (mostCurrent._reward_ad1.getReady()) { 
mostCurrent._reward_ad1.Show();
 };
 }else if(mostCurrent._chosenavatar.equals("leila")) { 
if (mostCurrent._reward_ad1.getReady()) { 
mostCurrent._reward_ad1.Show();
 };
 }else {
Common.LogImpl("9109516","no caracter found",0);
 };
return "";
}
/**
 * Starts the download sub and returns its wrapper at once, before the job finishes, so the caller
 * can wait on its complete event; the sub's Boolean return value becomes that event's first
 * result.
 */
public static Common.ResumableSubWrapper  _downloadavatar(String _link,String _destinationfilename) throws Exception{
ResumableSub_DownloadSaveUnzipFile rsub = new ResumableSub_DownloadSaveUnzipFile(null,_link,_destinationfilename);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Downloads a file with httpjob, saves it in the internal dir, unzips it into a folder named after
 * the file without .dat, and deletes the .dat. On failure it shows a toast and skips saving. On
 * both paths the job is released and _job._success is returned in state 10.
 */
public static class ResumableSub_DownloadSaveUnzipFile extends BA.ResumableSub {
public ResumableSub_DownloadSaveUnzipFile(deblockavatar parent,String _link,String _destinationfilename) {
this.parent = parent;
this._link = _link;
this._destinationfilename = _destinationfilename;
}
deblockavatar parent;
String _link;
String _destinationfilename;
httpjob _job = null;
String _internaldir = "";
String _destinationdir = "";
File.OutputStreamWrapper _out = null;
ArchiverForB4A _archiver = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_job = new httpjob();
_job._initialize(processBA,"",deblockavatar.getObject());
_job._download(_link);
// Waits for jobdone; resume continues at state 11 with the finished job in result[0].
Common.WaitFor("jobdone", processBA, this, _job);
this.state = 11;
return;
case 11:
this.state = 1;
_job = (httpjob) result[0];
if (true) break;

case 1:
this.state = 10;
if (_job._success) { 
this.state = 3;
}else {
this.state = 9;
}
if (true) break;

case 3:
this.state = 4;
_internaldir = File.getDirInternal();
// For example, leila_bedroom.dat becomes leila_bedroom, so the files unzip into <internal
// dir>/leila_bedroom.
_destinationdir = _destinationfilename.replace(".dat","");
Common.LogImpl("9764875","telechargementde l'avatar reussi",0);
_out = new File.OutputStreamWrapper();
// Opened with append set to false, so an earlier copy of the file is overwritten.
_out = File.OpenOutput(_internaldir,_destinationfilename,false);
// Copies the whole response into the file; the stream is closed before the unzip reads it.
File.Copy2(_job._getinputstream().getObject(), _out.getObject());
_out.Close();
Common.LogImpl("9764880","copie r\u00e9ussie dans "+_internaldir+"/"+_destinationfilename,0);
_archiver = new ArchiverForB4A();
Common.LogImpl("9764885","debut unzipp",0);
// The unzip runs asynchronously and raises unzip_UnZipDone when it is done; that event is awaited
// below.
_archiver.AsyncUnZip(processBA,_internaldir,_destinationfilename,_internaldir+"/"+_destinationdir,"unzip");
Common.LogImpl("9764888","d\u00e9zippage depuis : "+_internaldir+"/"+_destinationfilename,0);
Common.LogImpl("9764889","d\u00e9zippage dans : "+_internaldir+"/"+_destinationfilename,0);
Common.LogImpl("9764891","fin unzipp",0);
// The .dat file is deleted only once the unzip has finished reading it.
Common.WaitFor("unzip_unzipdone", processBA, this, null);
this.state = 12;
return;
case 12:
this.state = 4;
Common.LogImpl("9764893","Suppression fichier DAT apr\u00e8s d\u00e9zippage",0);
if (true) break;

// The .dat is deleted only if it still exists, so a missing file does not stop the sub.
case 4:
this.state = 7;
if (File.Exists(_internaldir,_destinationfilename)) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
Common.LogImpl("9764895","fichier date trouv\u00e9",0);
File.Delete(_internaldir,_destinationfilename);
 if (true) break;

case 7:
this.state = 10;
Common.LogImpl("9764898","Fin suppression DAT apr\u00e8s d\u00e9zippage",0);
 if (true) break;

case 9:
this.state = 10;
Common.ToastMessageShow(BA.ObjectToCharSequence(starter._localizer._translate("deblok_failed_download_character")),Common.True);
 if (true) break;

// The job is released on both the success and failure paths before its success flag is handed back
// to the waiting click handler.
case 10:
this.state = -1;
_job._release();
Common.ReturnFromResumableSub(this,(Object)(_job._success));
return;

            }
        }
    }
}
/**
 * Empty target for the jobdone event; the wait in the download sub receives the job instead.
 */
public static void  _jobdone(httpjob _job) throws Exception{
}
/**
 * Creates fresh wrappers for the ad and every view, sets the ad ids and clears the avatar key. It
 * is called from afterFirstLayout before activity_create loads the layouts.
 */
public static String  _globals() throws Exception{
mostCurrent._reward_ad1 = new AdViewWrapper.RewardedVideoAdWrapper();
mostCurrent._defaultadid = "ca-app-pub-3940256099942544/5224354917";
mostCurrent._annaadid = "YOUR_ANNA_AD_UNIT_ID";
mostCurrent._clemenceadid = "YOUR_CLEMENCE_AD_UNIT_ID";
mostCurrent._leilaadid = "YOUR_LEILA_AD_UNIT_ID";
mostCurrent._chosenavatar = "";
mostCurrent._btnstar1 = new ButtonWrapper();
mostCurrent._iv3davatar = new ImageViewWrapper();
mostCurrent._ivphotoavatar = new ImageViewWrapper();
mostCurrent._lbldebloktitle = new LabelWrapper();
mostCurrent._lbldescpub = new LabelWrapper();
mostCurrent._btndeblokandquit = new ButtonWrapper();
_rewarddone = false;
mostCurrent._pnlmission = new PanelWrapper();
mostCurrent._lblmission1 = new LabelWrapper();
mostCurrent._lblmission2 = new LabelWrapper();
mostCurrent._lblmission3 = new LabelWrapper();
mostCurrent._lblmission4 = new LabelWrapper();
mostCurrent._chk1 = new LabelWrapper();
mostCurrent._chk2 = new LabelWrapper();
mostCurrent._chk3 = new LabelWrapper();
mostCurrent._chk4 = new LabelWrapper();
mostCurrent._lbldescstarpub = new LabelWrapper();
return "";
}
/**
 * Creates the permissions helper once per process.
 */
public static String  _process_globals() throws Exception{
runtimePermissions = new RuntimePermissions();
return "";
}
/**
 * After the ad closes, the avatar is re-read from the store. For anna only the star button is
 * restyled and no new ad is loaded. For clemence and leila a new ad is loaded with the default id
 * instead of the avatar's own id.
 */
public static String  _rewardad1_adclosed() throws Exception{
Common.LogImpl("9437185","rewardAd1 Closed",0);
mostCurrent._chosenavatar = BA.ObjectToString(starter._keyvaluestore.Get("choosen_avatar"));
if (mostCurrent._chosenavatar.equals("anna")) { 
mostCurrent._btnstar1.setEnabled(Common.False);
mostCurrent._btnstar1.setTextColor(-214525);
mostCurrent._btnstar1.setText(BA.ObjectToCharSequence(Common.Chr((int) (0xf005))));
Common.LogImpl("9437194","pub1 anna",0);
 }else if(mostCurrent._chosenavatar.equals("clemence")) { 
mostCurrent._reward_ad1.LoadAd(mostCurrent._defaultadid);
Common.LogImpl("9437197","pub2 clemence",0);
 }else if(mostCurrent._chosenavatar.equals("leila")) { 
mostCurrent._reward_ad1.LoadAd(mostCurrent._defaultadid);
Common.LogImpl("9437200","pub3 leila",0);
 };
return "";
}
public static String  _rewardad1_adopened() throws Exception{
Common.LogImpl("9502721","rewardAd1 Opened",0);
return "";
}
/**
 * Shows a translated toast when an ad fails to load; nothing here retries the load.
 */
public static String  _rewardad1_failedtoreceivead(String _e) throws Exception{
Common.LogImpl("9371649","rewardAd1 Failed: "+_e,0);
Common.ToastMessageShow(BA.ObjectToCharSequence(starter._localizer._translate("deblok_failed_load_ad")),Common.True);
return "";
}
/**
 * The ad is shown only on a star click, not when it arrives.
 */
public static String  _rewardad1_receivead() throws Exception{
Common.LogImpl("9240577","Ad rewardAd1 received. Awaiting display.",0);
return "";
}
public static String  _rewardad1_rewarded(Object _rewardtype) throws Exception{
// watching the ad completes the first mission of the chosen avatar
if (mostCurrent._chosenavatar.equals("anna")) { 
starter._keyvaluestore.Put("anna_M1_finished",Common.True);
// Refreshing at once lets the finished styling and, if this was the last mission, the unlock
// button appear without reopening the screen.
_refreshmissions();
 }else if(mostCurrent._chosenavatar.equals("clemence")) { 
starter._keyvaluestore.Put("clemence_M1_finished",Common.True);
_refreshmissions();
 }else if(mostCurrent._chosenavatar.equals("leila")) { 
starter._keyvaluestore.Put("leila_M1_finished",Common.True);
_refreshmissions();
 };
// The toast and the _E1 check run even for an unrecognised avatar, for which no flag is written.
Common.ToastMessageShow(BA.ObjectToCharSequence(starter._localizer._translate("deblok_pub_vue")),Common.True);
_checkavatarevent(mostCurrent._chosenavatar);
return "";
}
/**
 * Disables the star button and shows it in its done style when the store has an <avatar>_E1 key,
 * whatever that key's value. Without the key it changes nothing, so it never re-enables the
 * button.
 */
public static String  _checkavatarevent(String _cara) throws Exception{
if (starter._keyvaluestore.ContainsKey(_cara+"_E1")) { 
Common.LogImpl("9568261","contient "+_cara+"_E1",0);
mostCurrent._btnstar1.setEnabled(Common.False);
mostCurrent._btnstar1.setTextColor(-214525);
mostCurrent._btnstar1.setText(BA.ObjectToCharSequence(Common.Chr((int) (0xf005))));
 };
return "";
}
}
