/*
 * Scales the views at rate 0.3, then pins panel1 to the top edge with a height of 9 percent of the
 * screen.
 */
package com.lanvilio.android.damien_ghandour.DGR_Bot.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_left {

	
	public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(views);
views.get("panel1").vw.setTop((int)((0.0d * height)));
// A height of 2000 gives 180, while panel1 keeps its scaled left and width.
views.get("panel1").vw.setHeight((int)((0.09d * height) - (0.0d * height)));
	}
}
