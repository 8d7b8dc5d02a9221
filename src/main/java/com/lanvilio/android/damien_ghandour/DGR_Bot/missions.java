/*
 * A static code module with no behavior of its own; it only declares references to the app's other
 * modules and keeps an empty globals setup.
 */
package com.lanvilio.android.damien_ghandour.DGR_Bot;

public class missions {
    /**
     * Static instance created when the class loads. No method here reads it.
     */
    private static missions mostCurrent = new missions();
public anywheresoftware.b4a.keywords.Common __c = null;
public b4a.example.dateutils _dateutils = null;
public com.lanvilio.android.damien_ghandour.DGR_Bot.main _main = null;
public com.lanvilio.android.damien_ghandour.DGR_Bot.contactdevactivity _contactdevactivity = null;
public com.lanvilio.android.damien_ghandour.DGR_Bot.custom _custom = null;
public com.lanvilio.android.damien_ghandour.DGR_Bot.deblockavatar _deblockavatar = null;
public com.lanvilio.android.damien_ghandour.DGR_Bot.fake_call _fake_call = null;
public com.lanvilio.android.damien_ghandour.DGR_Bot.firebasemessaging _firebasemessaging = null;
public com.lanvilio.android.damien_ghandour.DGR_Bot.general _general = null;
public com.lanvilio.android.damien_ghandour.DGR_Bot.keywords _keywords = null;
public com.lanvilio.android.damien_ghandour.DGR_Bot.starter _starter = null;
public com.lanvilio.android.damien_ghandour.DGR_Bot.tutorial _tutorial = null;
public com.lanvilio.android.damien_ghandour.DGR_Bot.httputils2service _httputils2service = null;
public com.lanvilio.android.damien_ghandour.DGR_Bot.xuiviewsutils _xuiviewsutils = null;

/**
 * Always throws, so a caller can never get an object for this module.
 */
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
/**
 * Returns an empty string without setting up any state, since the module has no process-wide
 * variables to initialize.
 */
public static String  _process_globals() throws Exception{
return "";
}
}
