/*
 * Places the views of one screen. LayoutBuilder first scales them all, then six views get explicit
 * bounds as fractions of width and height.
 */
package com.lanvilio.android.damien_ghandour.DGR_Bot.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_1 {

	
	public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		// Scaling runs first so that the bounds set below override it. Each key looked up must be
		// in the map, or get returns null and .vw throws.
		LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(views);
		// The int cast truncates each bound. With width 1000 and height 2000 this view spans left
		// 150, width 700, top 0 and height 100.
		views.get("lbtitulotopmenu").vw.setLeft((int)((0.15d * width)));
views.get("lbtitulotopmenu").vw.setWidth((int)((0.85d * width) - (0.15d * width)));
views.get("lbtitulotopmenu").vw.setTop((int)((0.0d * height)));
views.get("lbtitulotopmenu").vw.setHeight((int)((0.05d * height) - (0.0d * height)));
views.get("clvmensagens").vw.setLeft((int)((0.0d * width)));
views.get("clvmensagens").vw.setWidth((int)((1d * width) - (0.0d * width)));
// The top follows the bottom edge of tv_panel, which this method never sets, so it reads tv_panel
// as scaleAll left it.
views.get("clvmensagens").vw.setTop(views.get("tv_panel").vw.getTop() + views.get("tv_panel").vw.getHeight());
views.get("clvmensagens").vw.setHeight((int)((0.91d * height) - (views.get("tv_panel").vw.getTop() + views.get("tv_panel").vw.getHeight())));
// pescrever, icvote and icescrever share the band from 0.92 to 0.99 of height, side by side at
// 0.02–0.7, 0.7–0.84 and 0.84–0.98 of width.
views.get("pescrever").vw.setLeft((int)((0.02d * width)));
views.get("pescrever").vw.setWidth((int)((0.7d * width) - (0.02d * width)));
views.get("pescrever").vw.setTop((int)((0.92d * height)));
views.get("pescrever").vw.setHeight((int)((0.99d * height) - (0.92d * height)));
views.get("edescrever").vw.setLeft((int)((0.02d * width)));
views.get("edescrever").vw.setWidth((int)((0.7d * width) - (0.02d * width)));
views.get("edescrever").vw.setTop((int)((0.0d * height)));
views.get("edescrever").vw.setHeight((int)((0.07d * height) - (0.0d * height)));
views.get("icescrever").vw.setLeft((int)((0.84d * width)));
views.get("icescrever").vw.setWidth((int)((0.98d * width) - (0.84d * width)));
views.get("icescrever").vw.setTop((int)((0.92d * height)));
views.get("icescrever").vw.setHeight((int)((0.99d * height) - (0.92d * height)));
views.get("icvote").vw.setLeft((int)((0.7d * width)));
views.get("icvote").vw.setWidth((int)((0.84d * width) - (0.7d * width)));
views.get("icvote").vw.setTop((int)((0.92d * height)));
views.get("icvote").vw.setHeight((int)((0.99d * height) - (0.92d * height)));
	}
}
