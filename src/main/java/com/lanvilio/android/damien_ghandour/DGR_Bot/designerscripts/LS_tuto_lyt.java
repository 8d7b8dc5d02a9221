/*
 * Sets LayoutBuilder's scale rate to 0.3 and lets it scale the views in the map, with no explicit
 * bounds afterwards.
 */
package com.lanvilio.android.damien_ghandour.DGR_Bot.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_tuto_lyt {

	
	public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(views);
	}
}
