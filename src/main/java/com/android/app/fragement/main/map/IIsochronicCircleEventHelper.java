/*
 * Posts an EventBus message keyed "isochronic_circle_when_location_change_clean_overly" that
 * carries a clearButtonSelected flag. clearOverlayEvent is the shorthand for posting it with
 * false, and subscribers pick the message out by its eventbus_key entry.
 */
package com.android.app.fragement.main.map;

import com.alsavia.nonui.model.EventBusJsonObject;

import org.greenrobot.eventbus.EventBus;

public class IIsochronicCircleEventHelper
{

	public static void clearOverlayEvent()
	{
		postClearOverlayEvent(false);
	}

	public static void postClearOverlayEvent(boolean clearButtonSelected)
	{
		EventBusJsonObject eventBusJsonObject = new EventBusJsonObject();
		eventBusJsonObject.addData("clearButtonSelected", clearButtonSelected);
		eventBusJsonObject.addData("eventbus_key",
			"isochronic_circle_when_location_change_clean_overly");
		EventBus.getDefault()
			.post(eventBusJsonObject);
	}
}
