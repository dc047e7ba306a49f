/*
 * Builds one ad event record on its own thread and hands it to AdLogRequest. run reads the install
 * source and copies the AdEvent fields into a JSON object, with logType and count fixed at 1. It
 * then sends an array holding just that object.
 */
package com.fenvidor.story.lossmemory.diary.ads;

import android.content.Context;
import android.text.TextUtils;

import common.base.ads.model.AdEvent;
import vendor.sdk.common.util.InstallInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class AdLogSender extends Thread {

	final AdEvent request;
	final Context context;
	
	AdLogSender(Context context, AdEvent request) {
		this.context = context;
		this.request = request;
	}

	@Override
	public void run() {
		String source = InstallInfo.getInstance(context).getSource();
		JSONArray services = new JSONArray();

		try {
			JSONObject event = new JSONObject();
			event.put("logType", 1);
			event.put("placement", this.request.placement);
			event.put("source", source);
			event.put("adType", this.request.adType);
			event.put("count", 1);
			event.put("callToAction", this.request.callToAction);
			if (!TextUtils.isEmpty(this.request.cacheUsage)) {
				event.put("cache_usage", this.request.cacheUsage);
			}
			// Joins group and position with dashes and appends itemIndex only when it is not
			// negative: 2, 5, 0 gives "2-5-0" and 2, 5, -1 gives "2-5".
			String slotId = "";
			slotId += "" + this.request.slotGroup + "-" + this.request.slotPosition;
			if(this.request.itemIndex >= 0) {
				slotId += "-" + this.request.itemIndex;
			}
			event.put("slotId", slotId);
			services.put(event);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// If a put threw, the array is still empty here and is sent anyway.
		AdLogRequest request = new AdLogRequest(context, services);
		request.execute();
	}

}
