/*
 * Scales the views at rate 0.3, then centres panel1 on the screen using its scaled size.
 */
package com.lanvilio.android.damien_ghandour.DGR_Bot.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_contactdev_lyt {

	
	public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(views);
// getWidth()/2 is integer division, so a width of 1000 and a panel of 301 give left 500 - 150 =
// 350.
views.get("panel1").vw.setLeft((int)(0.5d * width - (views.get("panel1").vw.getWidth() / 2)));
views.get("panel1").vw.setTop((int)(0.5d * height - (views.get("panel1").vw.getHeight() / 2)));
	}
}
