package com.tgwork.app.lib.local;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the second billing SDK. It charges nothing: doMainSDK only logs its call.
 */
public class FeeCoreManager {
	private static final FeeCoreManager instance = new FeeCoreManager();

	public static FeeCoreManager getSDKFeeToolsInstance() {
		return instance;
	}

	public void doMainSDK(Activity activity) {
		Log.d("FeeCoreManager", "doMainSDK " + activity.getClass().getSimpleName());
	}
}
