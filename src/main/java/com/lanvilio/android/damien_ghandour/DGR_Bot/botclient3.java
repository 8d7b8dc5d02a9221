/*
 * Holds one chat session with a remote bot. The session state lives in public fields, is sent to a
 * server as URL-encoded POST forms, and is overwritten from each JSON reply. _initialize must run
 * first: it sets up the runtime context, picks the server and help URLs from the stored language,
 * resets the session fields and initializes text-to-speech. _startconversation and _sendform each
 * post a form, suspend until the HTTP job finishes, then wait on _parsejson. They complete with
 * the reply's botsay_format or a translated connection-error text. The reply fields var, vartemp,
 * cerveau, vraiesvars, noreut, perso and lieu are posted back by the next _sendform, so that state
 * makes a round trip through the server.
 */
package com.lanvilio.android.damien_ghandour.DGR_Bot;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class botclient3 extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so it is shared by every instance: the first instance to initialize fills it by
     * reflecting over this class, and later instances pass the filled map into their BA.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Builds ba only once per instance, but the class_globals step below runs on every call.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "com.lanvilio.android.damien_ghandour.DGR_Bot.botclient3");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Reached even when ba already existed, so a second call resets the session. The non-shell
        // branch raises class_globals, which clears the fields and replaces _tts with a new,
        // uninitialized object.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.lanvilio.android.damien_ghandour.DGR_Bot.botclient3.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Set only in _initialize, with the stored user_uuid appended as the id query parameter. It stays
 * empty until then, so posting before _initialize targets an empty URL.
 */
public String _apiurl = "";
public String _aidefonctionsurl = "";
public String _timelineurl = "";
public String _rgpdurl = "";
public String _date = "";
public String _autorefresh = "";
public String _rappel = "";
public int _numligne = 0;
/**
 * Posted as "var" and overwritten from the reply key "var".
 */
public String _variables = "";
/**
 * Posted as "vraiesvars" and overwritten from the reply key of the same name.
 */
public String _realvars = "";
/**
 * ParseJSON completes with this value, so it is the successful result of _sendform and
 * _startconversation.
 */
public String _botsay_format = "";
public String _botsay = "";
public String _coup = "";
public String _usr_agent = "";
public String _nom = "";
public String _nom_bot = "";
public String _cerveau = "";
public String _botsay_tagged = "";
/**
 * The only double field: the reply's round value is kept without truncation, unlike numligne.
 */
public double _round = 0;
public String _noreut = "";
public String _userip = "";
public String _vartemp = "";
public String _usersay = "";
public String _time = "";
public String _lieu = "";
public String _correction = "";
public String _user = "";
public String _temptext = "";
/**
 * Created in _class_globals and initialized in _initialize with the event prefix "TTS"; calling
 * _speak or _is_speaking before _initialize uses an uninitialized object.
 */
public b4a.example.ttsid _tts = null;
public String _perso = "";
public String _extratext = "";
public int _retrycount = 0;
public int _pendingcount = 0;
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
/**
 * _starter supplies the key-value store and localizer read throughout: username, bot_name,
 * language, user_uuid, personnage, lieu and the per-perso mood keys.
 */
public com.lanvilio.android.damien_ghandour.DGR_Bot.starter _starter = null;
public com.lanvilio.android.damien_ghandour.DGR_Bot.tutorial _tutorial = null;
public com.lanvilio.android.damien_ghandour.DGR_Bot.httputils2service _httputils2service = null;
public com.lanvilio.android.damien_ghandour.DGR_Bot.xuiviewsutils _xuiviewsutils = null;

/**
 * Steps through states 0 (start download, suspend), 5 (take the finished job), 1 (branch on
 * success), 3 (write file) and 4 (release). A failed download skips the write but still releases
 * the job.
 */
public static class ResumableSub_DownloadAndSaveFile extends BA.ResumableSub {
public ResumableSub_DownloadAndSaveFile(com.lanvilio.android.damien_ghandour.DGR_Bot.botclient3 parent,String _link,String _destinationfilename) {
this.parent = parent;
this._link = _link;
this._destinationfilename = _destinationfilename;
}
com.lanvilio.android.damien_ghandour.DGR_Bot.botclient3 parent;
String _link;
String _destinationfilename;
httpjob _j = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_j = new httpjob();
_j._initialize(ba,"",parent);
_j._download(_link);
// Suspends here; the next resume arrives in state 5 with the finished job in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, (Object)(_j));
this.state = 5;
return;
case 5:
this.state = 1;
_j = (httpjob) result[0];
break;

case 1:
this.state = 4;
if (_j._success) { 
this.state = 3;
}
break;

case 3:
// Save the downloaded stream to the internal directory
this.state = 4;
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// Opened with append False, so an existing internal file with the same name is replaced rather
// than extended.
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_destinationfilename,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.File.Copy2((java.io.InputStream)(_j._getinputstream().getObject()), (java.io.OutputStream)(_out.getObject()));
_out.Close();
break;

case 4:
this.state = -1;
// Runs after both the success and the failure branch, so the job is always released once.
_j._release();
break;

            }
        }
    }
}
/**
 * Posts the user's text with the current session fields. The form names in the body (usersay, var,
 * vartemp, cerveau, vraiesvars, nom, nom_bot, noreut, rappel, autorefresh, perso, lieu, localtime,
 * mood) must match what the server reads.
 */
public static class ResumableSub_SendForm extends BA.ResumableSub {
public ResumableSub_SendForm(com.lanvilio.android.damien_ghandour.DGR_Bot.botclient3 parent,String _text) {
this.parent = parent;
this._text = _text;
}
com.lanvilio.android.damien_ghandour.DGR_Bot.botclient3 parent;
String _text;
httpjob _job1 = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _form = null;
anywheresoftware.b4a.objects.StringUtils _su = null;
httpjob _j = null;
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 4;
if ((_text).equals("")) { 
this.state = 3;
}
break;

case 3:
// An empty message is sent as "rien"
this.state = 4;
_text = "rien";
break;

case 4:
this.state = 5;
_job1 = new httpjob();
_job1._initialize(ba,"Job1",parent);
_form = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_form.Initialize();
_su = new anywheresoftware.b4a.objects.StringUtils();
// Each value is URL-encoded, so '+', '&', '=' and '%' reach the server as typed. For example, "1+1"
// is sent as "1%2B1".
_form.Append("usersay=").Append(_su.EncodeUrl(_text,"UTF8"));
_form.Append("&var=").Append(_su.EncodeUrl(parent._variables,"UTF8"));
_form.Append("&vartemp=").Append(_su.EncodeUrl(parent._vartemp,"UTF8"));
_form.Append("&cerveau=").Append(_su.EncodeUrl(parent._cerveau,"UTF8"));
_form.Append("&vraiesvars=").Append(_su.EncodeUrl(parent._realvars,"UTF8"));
// nom and nom_bot come from the stored username and bot_name. The reply-filled fields _nom and
// _nom_bot are not posted.
_form.Append("&nom=").Append(_su.EncodeUrl(BA.ObjectToString(parent._starter._keyvaluestore.Get((Object)("username"))),"UTF8"));
_form.Append("&nom_bot=").Append(_su.EncodeUrl(BA.ObjectToString(parent._starter._keyvaluestore.Get((Object)("bot_name"))),"UTF8"));
_form.Append("&noreut=").Append(_su.EncodeUrl(parent._noreut,"UTF8"));
// rappel is always sent empty and autorefresh always "FALSE", whatever the reply put into _rappel
// and _autorefresh.
_form.Append("&rappel=").Append("");
_form.Append("&autorefresh=").Append("FALSE");
_form.Append("&perso=").Append(_su.EncodeUrl(parent._perso,"UTF8"));
_form.Append("&lieu=").Append(_su.EncodeUrl(parent._lieu,"UTF8"));
_form.Append("&localtime=").Append(parent._general._get_local_time(parent.getActivityBA()));
// The mood key is built from the current perso: with perso "abc" it reads the stored value
// "abc_mood".
_form.Append("&mood=").Append(_su.EncodeUrl(BA.ObjectToString(parent._starter._keyvaluestore.Get((Object)(parent._perso+"_mood"))),"UTF8"));
anywheresoftware.b4a.keywords.Common.LogImpl("5505071","POST ENVOYES:",0);
anywheresoftware.b4a.keywords.Common.LogImpl("5505072",_form.ToString(),0);
anywheresoftware.b4a.keywords.Common.LogImpl("5505073","CRYPT POST-------",0);
// The URL already carries ?id=<user_uuid>. The headers below are added to the request this call
// builds before the routine suspends at WaitFor.
_job1._poststring(parent._apiurl,_form.ToString());
_job1._getrequest().SetHeader("User-Agent","OkHTTP-Utils2.Chat-API v1.1.ClientVersion."+parent._general._get_app_version(parent.getActivityBA()));
// The token is read from _main at send time, so a token changed between messages takes effect on
// the next post.
_job1._getrequest().SetHeader("Authorization","Bearer "+parent._main._authtoken);
// Resumes in state 11 with the finished job as result[0], then falls through to the success test
// in state 5.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, (Object)(_job1));
this.state = 11;
return;
case 11:
this.state = 5;
_j = (httpjob) result[0];
break;

case 5:
this.state = 10;
if (_j._success) { 
this.state = 7;
}else {
this.state = 9;
}
break;

case 7:
this.state = 10;
// This is a second suspension. _parsejson returns a wrapper, and the "complete" wait resumes in
// state 12 with ParseJSON's result string, which is botsay_format.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(parent._parsejson(_j._getstring())));
this.state = 12;
return;
case 12:
this.state = 10;
_result = (String) result[0];
// Released only after _getstring has read the body that was passed to _parsejson.
_j._release();
anywheresoftware.b4a.keywords.Common.LogImpl("5505083",_result,0);
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, _result);
return;

case 9:
this.state = 10;
_result = "";
_j._release();
// On failure the caller receives readable error text instead of a reply, and the session fields
// are left as they were before the post.
_result = parent._starter._localizer._translate("botclient_connection_error");
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, _result);
return;

case 10:
this.state = -1;
break;

            }
        }
    }
}
/**
 * Has a single state and no wait, so it finishes inside the first resume that _parsejson makes.
 */
public static class ResumableSub_ParseJSON extends BA.ResumableSub {
public ResumableSub_ParseJSON(com.lanvilio.android.damien_ghandour.DGR_Bot.botclient3 parent,String _jsondata) {
this.parent = parent;
this._jsondata = _jsondata;
}
com.lanvilio.android.damien_ghandour.DGR_Bot.botclient3 parent;
String _jsondata;
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _root = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
// Copies the server's JSON reply into the client state
this.state = -1;
anywheresoftware.b4a.keywords.Common.LogImpl("5570562",_jsondata,0);
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_jsondata);
_root = new anywheresoftware.b4a.objects.collections.Map();
// Expects a top-level JSON object. Every key read below replaces the matching field, so each reply
// sets the full state posted next.
_root = _parser.NextObject();
parent._date = BA.ObjectToString(_root.Get((Object)("date")));
parent._autorefresh = BA.ObjectToString(_root.Get((Object)("autorefresh")));
parent._rappel = BA.ObjectToString(_root.Get((Object)("rappel")));
// The number is cast to int, so a value such as 3.7 is stored as 3.
parent._numligne = (int)(BA.ObjectToNumber(_root.Get((Object)("numligne"))));
// The reply keys "var" and "vraiesvars" feed _variables and _realvars, the same names _sendform
// posts.
parent._variables = BA.ObjectToString(_root.Get((Object)("var")));
parent._realvars = BA.ObjectToString(_root.Get((Object)("vraiesvars")));
parent._botsay_format = BA.ObjectToString(_root.Get((Object)("botsay_format")));
parent._botsay = BA.ObjectToString(_root.Get((Object)("botsay")));
parent._coup = BA.ObjectToString(_root.Get((Object)("coup")));
parent._usr_agent = BA.ObjectToString(_root.Get((Object)("usr_agent")));
parent._nom = BA.ObjectToString(_root.Get((Object)("nom")));
parent._nom_bot = BA.ObjectToString(_root.Get((Object)("nom_bot")));
parent._cerveau = BA.ObjectToString(_root.Get((Object)("cerveau")));
parent._botsay_tagged = BA.ObjectToString(_root.Get((Object)("botsay_tagged")));
parent._round = BA.ObjectToNumber(_root.Get((Object)("round")));
parent._noreut = BA.ObjectToString(_root.Get((Object)("noreut")));
parent._userip = BA.ObjectToString(_root.Get((Object)("userip")));
parent._vartemp = BA.ObjectToString(_root.Get((Object)("vartemp")));
parent._usersay = BA.ObjectToString(_root.Get((Object)("usersay")));
parent._time = BA.ObjectToString(_root.Get((Object)("time")));
parent._correction = BA.ObjectToString(_root.Get((Object)("correction")));
parent._user = BA.ObjectToString(_root.Get((Object)("user")));
parent._perso = BA.ObjectToString(_root.Get((Object)("perso")));
parent._lieu = BA.ObjectToString(_root.Get((Object)("lieu")));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, parent._botsay_format);
return;

            }
        }
    }
}
/**
 * Opens a session without the reply-carried fields. usersay is a fixed marker, perso and lieu come
 * from the stored "personnage" and "lieu" keys instead of fields, and mood is fixed at "00". A
 * progress dialog covers the wait.
 */
public static class ResumableSub_startConversation extends BA.ResumableSub {
public ResumableSub_startConversation(com.lanvilio.android.damien_ghandour.DGR_Bot.botclient3 parent) {
this.parent = parent;
}
com.lanvilio.android.damien_ghandour.DGR_Bot.botclient3 parent;
httpjob _job1 = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _form = null;
anywheresoftware.b4a.objects.StringUtils _su = null;
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_job1 = new httpjob();
_job1._initialize(ba,"Job1",parent);
_form = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_form.Initialize();
_su = new anywheresoftware.b4a.objects.StringUtils();
_form.Append("usersay=").Append("###start_app###");
_form.Append("&nom=").Append(_su.EncodeUrl(BA.ObjectToString(parent._starter._keyvaluestore.Get((Object)("username"))),"UTF8"));
_form.Append("&nom_bot=").Append(_su.EncodeUrl(BA.ObjectToString(parent._starter._keyvaluestore.Get((Object)("bot_name"))),"UTF8"));
_form.Append("&perso=").Append(_su.EncodeUrl(BA.ObjectToString(parent._starter._keyvaluestore.Get((Object)("personnage"))),"UTF8"));
_form.Append("&lieu=").Append(_su.EncodeUrl(BA.ObjectToString(parent._starter._keyvaluestore.Get((Object)("lieu"))),"UTF8"));
_form.Append("&localtime=").Append(parent._general._get_local_time(parent.getActivityBA()));
_form.Append("&mood=").Append("00");
anywheresoftware.b4a.keywords.Common.LogImpl("5439517","POST ENVOYES:",0);
anywheresoftware.b4a.keywords.Common.LogImpl("5439518",_form.ToString(),0);
anywheresoftware.b4a.keywords.Common.LogImpl("5439519","-------------",0);
_job1._poststring(parent._apiurl,_form.ToString());
_job1._getrequest().SetHeader("User-Agent","OkHTTP-.Chat-API v1.1.ClientVersion."+parent._general._get_app_version(parent.getActivityBA()));
_job1._getrequest().SetHeader("Authorization","Bearer "+parent._main._authtoken);
// Shown before suspending and hidden in both state 8 and state 5, so it never stays up after
// either outcome.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(parent.getActivityBA(),BA.ObjectToCharSequence("Loading ..."));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, (Object)(_job1));
this.state = 7;
return;
case 7:
this.state = 1;
_job1 = (httpjob) result[0];
break;

case 1:
this.state = 6;
if (_job1._success) { 
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 6;
// On success the reply passes through _parsejson, which fills the session fields that _sendform
// posts afterwards.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(parent._parsejson(_job1._getstring())));
this.state = 8;
return;
case 8:
this.state = 6;
_result = (String) result[0];
_job1._release();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.LogImpl("5439528",_result,0);
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, _result);
return;

case 5:
this.state = 6;
_result = "";
_job1._release();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
// As in _sendform, a failed request completes with localized error text instead of throwing.
_result = parent._starter._localizer._translate("botclient_connection_error");
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, _result);
return;

case 6:
this.state = -1;
break;

            }
        }
    }
}
/**
 * Records the sender, then always reports SubNotFound, so this object never runs a sub through
 * this path.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * Sets defaults: _cerveau and _nom_bot end up empty here, and _initialize later gives them
 * "../bot" and the stored bot_name. It also creates a fresh ttsid instance.
 */
public String _class_globals() throws Exception{
_apiurl = "";
_aidefonctionsurl = "";
_timelineurl = "";
_rgpdurl = "";
_variables = "";
_realvars = "";
_botsay_format = "";
_botsay = "";
_coup = "";
_usr_agent = "";
_nom = "";
_nom_bot = "";
_cerveau = "";
_botsay_tagged = "";
_noreut = "";
_vartemp = "";
_correction = "";
_temptext = "";
_extratext = "";
_tts = new b4a.example.ttsid();
_retrycount = 0;
_pendingcount = 0;
_date = "";
_autorefresh = "";
_rappel = "";
_perso = "";
_numligne = (int) (0);
_round = (double) (0);
_userip = "";
_usersay = "";
_time = "";
_user = "";
_lieu = "";
return "";
}
public void  _complete(String _result) throws Exception{
}
/**
 * Returns when the download first suspends; the caller gets no result and cannot wait on
 * completion.
 */
public void  _downloadandsavefile(String _link,String _destinationfilename) throws Exception{
ResumableSub_DownloadAndSaveFile rsub = new ResumableSub_DownloadAndSaveFile(this,_link,_destinationfilename);
rsub.resume(ba, null);
}
public String  _get_botsay() throws Exception{
return _botsay;
}
/**
 * Returns the tagged reply text; _striphtmltags can turn such text into plain text.
 */
public String  _get_botsay_html() throws Exception{
return _botsay_tagged;
}
public int  _get_num_ligne() throws Exception{
return _numligne;
}
public String  _get_username() throws Exception{
return _user;
}
public String  _get_usersay() throws Exception{
return _usersay;
}
/**
 * innerInitialize must come first because it creates ba and resets the globals that the lines
 * below then overwrite.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
// Server and help pages depend on the stored language
String _language = BA.ObjectToString(_starter._keyvaluestore.Get((Object)("language")));
// Only "fr" and "es" select their own server and pages; any other stored value, including an empty
// one, uses the en set.
if (_language.equals("fr")) {
_apiurl = "https://fr-app.companion.example/api3_fr.php?id="+BA.ObjectToString(_starter._keyvaluestore.Get((Object)("user_uuid")));
_rgpdurl = "https://www.companion.example/help_apps/fr/rgpd.html";
_aidefonctionsurl = "https://www.companion.example/help_apps/fr/aide_fonctions.html";
_timelineurl = "https://www.companion.example/help_apps/fr/time_line.html";
} else if (_language.equals("es")) {
_apiurl = "https://es-app.companion.example/api3_es.php?id="+BA.ObjectToString(_starter._keyvaluestore.Get((Object)("user_uuid")));
_rgpdurl = "https://www.companion.example/help_apps/es/rgpd.html";
_aidefonctionsurl = "https://www.companion.example/help_apps/es/aide_fonctions.html";
_timelineurl = "https://www.companion.example/help_apps/es/time_line.html";
} else {
_apiurl = "https://en-app.companion.example/api3_en.php?id="+BA.ObjectToString(_starter._keyvaluestore.Get((Object)("user_uuid")));
_rgpdurl = "https://www.companion.example/help_apps/en/rgpd.html";
_aidefonctionsurl = "https://www.companion.example/help_apps/en/aide_fonctions.html";
_timelineurl = "https://www.companion.example/help_apps/en/time_line.html";
}
_date = "";
_numligne = (int) (0);
_botsay = "";
_coup = "";
_round = (double) (0);
_userip = "";
_usersay = "";
_time = "";
_correction = "";
_user = "";
_botsay_tagged = "";
_botsay_format = "";
_temptext = "";
_variables = "";
_vartemp = "";
// Default that is posted as cerveau until a reply replaces it.
_cerveau = "../bot";
_realvars = "";
_nom_bot = BA.ObjectToString(_starter._keyvaluestore.Get((Object)("bot_name")));
_noreut = "";
_rappel = "";
_autorefresh = "FALSE";
_botsay = "";
// Must follow innerInitialize, because class_globals replaced _tts with a new uninitialized
// object.
_tts._initialize(ba,this,"TTS");
_perso = "";
_extratext = "";
_lieu = "";
return "";
}
/**
 * Delegates to the TTS object, which _initialize must already have set up.
 */
public boolean  _is_speaking() throws Exception{
return _tts.isSpeaking();
}
public void  _jobdone(httpjob _j) throws Exception{
}
/**
 * Runs ParseJSON until it completes, then wraps it so callers can wait on "complete" for the
 * botsay_format string.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _parsejson(String _jsondata) throws Exception{
ResumableSub_ParseJSON rsub = new ResumableSub_ParseJSON(this,_jsondata);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Returns at the first suspension; callers wait on the wrapper to get the reply text or the error
 * text.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _sendform(String _text) throws Exception{
ResumableSub_SendForm rsub = new ResumableSub_SendForm(this,_text);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public String  _set_botsay(String _value) throws Exception{
_botsay = _value;
return "";
}
public String  _set_botsay_html(String _value) throws Exception{
_botsay_tagged = _value;
return "";
}
public String  _set_username(String _value) throws Exception{
_user = _value;
return "";
}
public String  _set_usersay(String _value) throws Exception{
_usersay = _value;
return "";
}
/**
 * The locale follows the localizer, not the stored language key. For example, "es" gives es-ES and
 * "de" falls back to en-US. With no voices the text is dropped silently.
 */
public String  _speak(String _texte,String _fin_par_msg) throws Exception{
// Speaks only when a voice is available, in the app's language
if (_tts.getVoices().getSize()>0) { 
if ((_starter._localizer._getlocale()).equals("fr")) { 
_tts.setLocale("fr","FR");
 }else if ((_starter._localizer._getlocale()).equals("es")) { 
_tts.setLocale("es","ES");
 }else {
_tts.setLocale("en","US");
 }
_tts.speak(_texte,anywheresoftware.b4a.keywords.Common.True);
}
return "";
}
/**
 * Same wrapping as _sendform; the caller waits on the wrapper for the first bot reply.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _startconversation() throws Exception{
ResumableSub_startConversation rsub = new ResumableSub_startConversation(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public String  _striphtmltags(String _text) throws Exception{
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _matcher1 = null;
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
String _result = "";
// Replaces every HTML tag with a space
_matcher1 = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
// The pattern spans from each "<" to the next ">". An unclosed "<" has no match and is left in the
// text.
_matcher1 = anywheresoftware.b4a.keywords.Common.Regex.Matcher2("<[^>]*>",anywheresoftware.b4a.keywords.Common.Regex.CASE_INSENSITIVE,_text);
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(_matcher1.getObject());
// Every match becomes one space, so "<b>Hi</b>" becomes " Hi " and adjacent tags leave several
// spaces.
_result = BA.ObjectToString(_r.RunMethod2("replaceAll"," ","java.lang.String"));
return _result;
}
}
