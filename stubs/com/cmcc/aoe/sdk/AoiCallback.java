package com.cmcc.aoe.sdk;

/**
 * Stand-in for the push SDK's callback type: the four events that AoiSDK reports.
 */
public abstract class AoiCallback {
	public abstract void onUnregister(int result);

	public abstract void onInit(int result, String reason);

	public abstract void onNotifyData(int result, byte[] data);

	public abstract void onPostData(int result, byte[] data);
}
