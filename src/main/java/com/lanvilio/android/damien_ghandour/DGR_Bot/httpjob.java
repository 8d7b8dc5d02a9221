/*
 * Wraps one HTTP request made through the OkHttp client wrapper and reports its outcome to a
 * target module. _initialize binds the job to a name and target and starts the client under the
 * event prefix "hc". _download or _poststring then fill the shared request object and execute it.
 * The client's response callback stores the body or the reason and sets _success, and _complete
 * posts JobDone with this job to the target. The caller then reads the body through _getstring or
 * _getinputstream and may call _release to drop it.
 */
package com.lanvilio.android.damien_ghandour.DGR_Bot;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * One HTTP request. The request is sent from the message queue, so headers set on _getrequest()
 * after _download or _poststring still go with it. When it is done, JobDone(job) is raised on the
 * target.
 */
public class httpjob extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * The BA is created only on the first call per instance, and the method table htSubs is loaded
     * once and then shared by every later instance. class_globals is raised on every call, so
     * calling _initialize again re-creates the request and client and clears the result fields.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.lanvilio.android.damien_ghandour.DGR_Bot.httpjob");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public String _jobname = "";
public boolean _success = false;
public String _errormessage = "";
public Object _target = null;
public anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest _req = null;
public anywheresoftware.b4h.okhttp.OkHttpClientWrapper _hc = null;
public byte[] _data = null;
public String  _class_globals() throws Exception{
_jobname = "";
_success = false;
_errormessage = "";
_req = new anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest();
_hc = new anywheresoftware.b4h.okhttp.OkHttpClientWrapper();
_data = null;
return "";
}
public String  _initialize(BA _ba,String _name,Object _target) throws Exception{
innerInitialize(_ba);
_jobname = _name;
this._target = _target;
// The prefix "hc" is what routes the client's responses to _hc_responsesuccess and
// _hc_responseerror.
_hc.Initialize("hc");
return "";
}
public String  _download(String _link) throws Exception{
_req.InitializeGet(_link);
// Task id 1 is passed back to the callbacks as _taskid, which both of them ignore.
_hc.Execute(ba,_req,(int) (1));
return "";
}
/**
 * Sends the text as a form (application/x-www-form-urlencoded).
 */
public String  _poststring(String _link,String _text) throws Exception{
// The text is sent as UTF-8 bytes exactly as given. Nothing here escapes it, so it must already be
// form-encoded.
_req.InitializePost2(_link,_text.getBytes("UTF8"));
_req.SetContentType("application/x-www-form-urlencoded");
_hc.Execute(ba,_req,(int) (1));
return "";
}
public anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest  _getrequest() throws Exception{
return _req;
}
public String  _hc_responsesuccess(anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpResponse _response,int _taskid) throws Exception{
_data = _response.body;
_success = anywheresoftware.b4a.keywords.Common.True;
_complete();
return "";
}
public String  _hc_responseerror(anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpResponse _response,String _reason,int _statuscode,int _taskid) throws Exception{
_errormessage = _reason;
_success = anywheresoftware.b4a.keywords.Common.False;
_complete();
return "";
}
public String  _complete() throws Exception{
// CallSubDelayed2 posts JobDone to the message queue instead of calling it directly. The target
// therefore runs after this callback has returned, with the job as its argument.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,_target,"JobDone",this);
return "";
}
public String  _getstring() throws Exception{
// This is only valid after a successful response and before _release. With _data null, the String
// constructor throws.
return new String(_data,"UTF8");
}
public anywheresoftware.b4a.objects.streams.File.InputStreamWrapper  _getinputstream() throws Exception{
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _in = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
// This has the same precondition as _getstring: _data must be non-null. The stream wraps the whole
// byte array, from 0 to its length.
_in.InitializeFromBytesArray(_data,(int) (0),_data.length);
return _in;
}
public String  _release() throws Exception{
_data = null;
return "";
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is recorded, but no sub is resolved here. The method returns SubNotFound.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
