/*
 * Loads translated UI strings for one language from a database table named data and serves lookups
 * from an in-memory map. Initialization opens the database, copying an asset file to internal
 * storage first, then picks the device language or English and fills the map through _loadstrings.
 * _setlocale reloads the map for another language. _translate is the one lookup that
 * _translateviews, _translatelist and _formatstring all build on, so the map must be loaded before
 * any of them is used.
 */
package com.lanvilio.android.damien_ghandour.DGR_Bot;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class localizator extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the sub table is shared by every instance of this class.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the runtime context only once per instance, and loads the shared sub table by
     * reflection only for the first instance ever created. Later instances reuse it.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.lanvilio.android.damien_ghandour.DGR_Bot.localizator");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Both branches end up running _class_globals, which resets the database wrapper, locale
        // and string map. It runs again on every call to _initialize.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.lanvilio.android.damien_ghandour.DGR_Bot.localizator.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.sql.SQL _database = null;
public String _locale = "";
public anywheresoftware.b4a.objects.collections.Map _strings = null;
/**
 * These references to the app's other modules are declared but never read by any method in this
 * class.
 */
public b4a.example.dateutils _dateutils = null;
public com.lanvilio.android.damien_ghandour.DGR_Bot.main _main = null;
public com.lanvilio.android.damien_ghandour.DGR_Bot.contactdevactivity _contactdevactivity = null;
public com.lanvilio.android.damien_ghandour.DGR_Bot.custom _custom = null;
public com.lanvilio.android.damien_ghandour.DGR_Bot.deblockavatar _deblockavatar = null;
public com.lanvilio.android.damien_ghandour.DGR_Bot.fake_call _fake_call = null;
public com.lanvilio.android.damien_ghandour.DGR_Bot.firebasemessaging _firebasemessaging = null;
public com.lanvilio.android.damien_ghandour.DGR_Bot.general _general = null;
public com.lanvilio.android.damien_ghandour.DGR_Bot.keywords _keywords = null;
public com.lanvilio.android.damien_ghandour.DGR_Bot.missions _missions = null;
public com.lanvilio.android.damien_ghandour.DGR_Bot.starter _starter = null;
public com.lanvilio.android.damien_ghandour.DGR_Bot.tutorial _tutorial = null;
public com.lanvilio.android.damien_ghandour.DGR_Bot.httputils2service _httputils2service = null;
public com.lanvilio.android.damien_ghandour.DGR_Bot.xuiviewsutils _xuiviewsutils = null;
public String  _class_globals() throws Exception{
_database = new anywheresoftware.b4a.sql.SQL();
_locale = "";
_strings = new anywheresoftware.b4a.objects.collections.Map();
return "";
}
/**
 * Calls Locale.getDefault().getLanguage() through reflection and returns the language code. For
 * example, a device set to French gives "fr".
 */
public String  _getdevicelanguage() throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
anywheresoftware.b4j.object.JavaObject _j = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.InitializeStatic("java.util.Locale");
_j = new anywheresoftware.b4j.object.JavaObject();
// Locale.getDefault().getLanguage()
_j = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_j, _jo.RunMethod("getDefault",(Object[])(__c.Null)));
return BA.ObjectToString(_j.RunMethod("getLanguage",(Object[])(__c.Null)));
}
public String  _getlocale() throws Exception{
return _locale;
}
/**
 * Opens the given database file. A file in the assets is first copied to internal storage as
 * "strings.db", which is then opened.
 */
public String  _initialize(anywheresoftware.b4a.BA ba,String _sourcedirectory,String _sourcefilename) throws Exception{
// Must run first: _database and _strings are only created here, so the calls below would fail on
// null fields without it.
innerInitialize(ba);
// The database cannot be opened from the assets, so it is copied to internal storage first
if ((_sourcedirectory).equals(__c.File.getDirAssets())) { 
_sourcedirectory = __c.File.getDirInternal();
__c.File.Copy(__c.File.getDirAssets(),_sourcefilename,__c.File.getDirInternal(),"strings.db");
_sourcefilename = "strings.db";
 };
// The false argument opens the file without creating it, so the file must already exist at that
// location.
_database.Initialize(_sourcedirectory,_sourcefilename,__c.False);
_strings.Initialize();
_locale = _getdevicelanguage();
// Fall back to English when there are no strings for the device language
if ((_database.ExecQuerySingleResult2("SELECT count(*) FROM data WHERE lang = ?",new String[]{_locale})).equals(BA.NumberToString(0))) { 
__c.LogImpl("12386326","Locale not found: "+__c.SmartStringFormatter("",(Object)(_locale))+". Switching to 'en'.",0);
_locale = "en";
 };
__c.LogImpl("12386329","Device locale: "+__c.SmartStringFormatter("",(Object)(_locale)),0);
// Needs _locale to be settled first, because the query filters rows by it.
_loadstrings();
return "";
}
/**
 * Replaces the whole map with the key/value rows for _locale. A key that appears twice for one
 * language keeps the value of the last row read. Keys are stored exactly as they appear in the
 * table, while _translate looks up lowercase keys, so mixed-case keys in the table are never
 * found.
 */
public String  _loadstrings() throws Exception{
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rs = null;
_strings.Clear();
_rs = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
_rs = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), _database.ExecQuery2("SELECT key, value FROM data WHERE lang = ?",new String[]{_locale}));
while (_rs.NextRow()) {
_strings.Put((Object)(_rs.GetString2((int) (0))),(Object)(_rs.GetString2((int) (1))));
 }
;
// Closing the cursor frees it before the next reload.
_rs.Close();
__c.LogImpl("12517383","Found "+__c.SmartStringFormatter("",(Object)(_strings.getSize()))+" strings.",0);
return "";
}
/**
 * No check is made that the language exists. An unknown code leaves the map empty, and every
 * lookup then returns its key unchanged.
 */
public String  _setlocale(String _loc) throws Exception{
_locale = _loc;
_loadstrings();
return "";
}
/**
 * The lookup uses the lowercased key, but the fallback returns the key as passed. For example,
 * "Hello" is looked up as "hello", and if that is missing the result is "Hello". A null key throws
 * on toLowerCase.
 */
public String  _translate(String _key) throws Exception{
// Unknown keys are returned unchanged
return BA.ObjectToString(_strings.GetDefault((Object)(_key.toLowerCase()),(Object)(_key)));
}
/**
 * Walks every descendant view of the panel, not just its direct children. An EditText is also a
 * TextView, so its text and its hint both go through _translate. A second call looks up the
 * already translated text as a key.
 */
public String  _translateviews(anywheresoftware.b4a.objects.PanelWrapper _pan) throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.EditTextWrapper _edt = null;
anywheresoftware.b4a.BA.IterableList group2;
int index2;
int groupLen2;
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_edt = new anywheresoftware.b4a.objects.EditTextWrapper();
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
group2 = _pan.GetAllViewsRecursive();
index2 = 0;
groupLen2 = group2.getSize();
while (index2 < groupLen2) {
// One wrapper is reused for all views by pointing it at each view in turn.
_v.setObject((android.view.View)(group2.Get(index2)));
index2++;
if (_v.getObjectOrNull() instanceof android.widget.TextView) { 
_lbl.setObject((android.widget.TextView)(_v.getObject()));
_lbl.setText(BA.ObjectToCharSequence(_translate(_lbl.getText())));
 };
if (_v.getObjectOrNull() instanceof android.widget.EditText) { 
_edt.setObject((android.widget.EditText)(_v.getObject()));
_edt.setHint(_translate(_edt.getHint()));
 };
 }
;
return "";
}
/**
 * Builds a new list and leaves the input untouched. For an empty input the loop limit is -1, so
 * the loop never runs and an empty list comes back.
 */
public anywheresoftware.b4a.objects.collections.List  _translatelist(anywheresoftware.b4a.objects.collections.List _lst) throws Exception{
anywheresoftware.b4a.objects.collections.List _newlst = null;
int _i = 0;
_newlst = new anywheresoftware.b4a.objects.collections.List();
_newlst.Initialize();
{
final int step4 = 1;
final int limit4 = (int) (_lst.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
_newlst.Add((Object)(_translate(BA.ObjectToString(_lst.Get(_i)))));
 }
};
return _newlst;
}
/**
 * Only the template is translated, not the values. For example, "{1} of {2}" with values 3 and 5
 * gives "3 of 5". Each replace call changes every occurrence of a placeholder, and the
 * placeholders are replaced in order, so a value that contains "{2}" is itself replaced by the
 * next step. A placeholder without a matching value stays in the text.
 */
public String  _formatstring(String _str,anywheresoftware.b4a.objects.collections.List _vals) throws Exception{
String _trans = "";
int _i = 0;
_trans = _translate(_str);
// Replaces the placeholders {1}, {2}, ... with the given values
{
final int step2 = 1;
final int limit2 = (int) (_vals.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
_trans = _trans.replace("{"+BA.NumberToString((_i+1))+"}",BA.ObjectToString(_vals.Get(_i)));
 }
};
return _trans;
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
