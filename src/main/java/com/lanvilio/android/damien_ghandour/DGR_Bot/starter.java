/*
 * Owns the process-wide key-value store and localizer that other modules read through its static
 * fields. _process_globals allocates both objects, and _service_create initializes them. onCreate
 * builds the starter's own BA from the given context and raises service_create through it. The
 * fields must already be allocated when service_create runs; otherwise its calls find them null.
 */
package com.lanvilio.android.damien_ghandour.DGR_Bot;

import android.content.Context;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.streams.File;

/**
 * Starter service: created once per process, before the first activity is laid out
 * (ServiceHelper.StarterHelper). It holds the app's key-value store and its localizer.
 */
public class starter {
	public static BA processBA;
public static anywheresoftware.b4a.objects.collections.Map _keyvaluestore = null;
public static com.lanvilio.android.damien_ghandour.DGR_Bot.localizator _localizer = null;
public Common __c = null;

	public static void onCreate(Context context) {
		processBA = new BA(context, null, null, "com.lanvilio.android.damien_ghandour.DGR_Bot", "com.lanvilio.android.damien_ghandour.DGR_Bot.starter");
		processBA.loadHtSubs(starter.class);
        BA.LogInfo("** Service (starter) Create **");
        processBA.raiseEvent(null, "service_create");
	}
public static String  _process_globals() throws Exception{
// The map is empty and unusable until Initialize runs in _service_create.
_keyvaluestore = new anywheresoftware.b4a.objects.collections.Map();
_localizer = new com.lanvilio.android.damien_ghandour.DGR_Bot.localizator();
return "";
}
public static String  _service_create() throws Exception{
_keyvaluestore.Initialize();
// Translations come from strings.db in the app's assets directory.
_localizer._initialize(processBA,File.getDirAssets(),"strings.db");
return "";
}
}
