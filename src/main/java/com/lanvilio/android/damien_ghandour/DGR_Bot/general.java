/*
 * Static helpers that read the device clock and the app's version name. They keep no state between
 * calls. getObject refuses to return an instance, so callers use the static methods directly.
 */
package com.lanvilio.android.damien_ghandour.DGR_Bot;

import anywheresoftware.b4a.BA;

/**
 * Code module: helpers shared by the modules.
 */
public class general {
    private static general mostCurrent = new general();
public anywheresoftware.b4a.keywords.Common __c = null;

public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * The device's local time, HH:mm:ss.
 */
public static String  _get_local_time(BA _ba) throws Exception{
// DateTime.Time formats with the library's current time format and is given the current moment
// from getNow.
return anywheresoftware.b4a.keywords.DateTime.Time(anywheresoftware.b4a.keywords.DateTime.getNow());
}
/**
 * The manifest's versionName.
 */
public static String  _get_app_version(BA _ba) throws Exception{
return anywheresoftware.b4a.keywords.Common.Application.getVersionName();
}
}
