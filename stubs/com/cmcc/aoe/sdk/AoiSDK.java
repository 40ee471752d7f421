package com.cmcc.aoe.sdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the push SDK. No push server is reached: init logs and answers onInit, and
 * dataReport logs its type, both under the tag "AoiSDK".
 */
public class AoiSDK {
	private static final String TAG = "AoiSDK";

	public void init(Context context, AoiCallback callback) {
		Log.d(TAG, "init " + context.getClass().getSimpleName());
		callback.onInit(0, "init ok");
	}

	public void dataReport(String type, byte[] data) {
		Log.d(TAG, "dataReport " + type);
	}
}
