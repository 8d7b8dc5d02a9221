/*
 * A custom view that puts one centered label inside the base view. The label reads "Made with",
 * then a red icon, then "in B4X". _initialize stores the parent and event name.
 * _designercreateview wraps the base view, swaps its tag and adds the label to fill it.
 * _base_resize then resizes that label. _designercreateview must run before _base_resize, which
 * reaches the label as child 0 of the base view.
 */
package com.lanvilio.android.damien_ghandour.DGR_Bot;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class madewithlove extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Same one-time setup as in the other classes: the static sub table is loaded by reflection
     * only for the first instance.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.lanvilio.android.damien_ghandour.DGR_Bot.madewithlove");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.lanvilio.android.damien_ghandour.DGR_Bot.madewithlove.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public String _eventname = "";
public Object _parent = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _base = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
/**
 * Holds the tag the base view had before this instance replaced it with itself.
 */
public Object _savedtag = null;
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
/**
 * Moves child 0, the label, to the top-left corner and gives it the new size. The duration of 0
 * applies the change at once.
 */
public String  _base_resize(double _width,double _height) throws Exception{
_base.GetView((int) (0)).SetLayoutAnimated((int) (0),(int) (0),(int) (0),(int) (_width),(int) (_height));
return "";
}
public String  _class_globals() throws Exception{
_eventname = "";
_parent = new Object();
_base = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_savedtag = new Object();
return "";
}
public String  _designercreateview(Object _baseobject,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _lblxui = null;
anywheresoftware.b4a.objects.CSBuilder _b = null;
_base = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _baseobject);
// The old tag is kept before the base view's tag is set to this instance, which lets anything
// holding the view reach this object through the tag.
_savedtag = _base.getTag();
_base.setTag(this);
_lblxui = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lblxui = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _lbl.getObject());
_b = new anywheresoftware.b4a.objects.CSBuilder();
// "Made with <red heart icon> in B4X"
_b.Initialize().Append(BA.ObjectToCharSequence("Made with ")).Typeface(__c.Typeface.getFONTAWESOME()).Color(__c.Colors.Red).Append(BA.ObjectToCharSequence(__c.Chr((int) (0xf004)))).Pop().Pop().Append(BA.ObjectToCharSequence(" in B4X")).PopAll();
_lblxui.setText(BA.ObjectToCharSequence(_b.getObject()));
_lblxui.SetTextAlignment("CENTER","CENTER");
// The label fills the base view at its size at creation time. Later size changes reach it only
// through _base_resize.
_base.AddView((android.view.View)(_lblxui.getObject()),(int) (0),(int) (0),_base.getWidth(),_base.getHeight());
return "";
}
/**
 * Takes over the runtime context first, so the fields are reset before the parent and event name
 * are stored.
 */
public String  _initialize(anywheresoftware.b4a.BA ba,Object _parent,String _eventname) throws Exception{
innerInitialize(ba);
this._eventname = _eventname;
this._parent = _parent;
return "";
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
