package com.brilevan.hsod0421;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.cmcc.aoe.sdk.AoiSDK;

/**
 * Started by RebindReceiver: binds the push SDK with a ThreeCallback.
 */
public class BindAoeService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		ThreeCallback cb = new ThreeCallback();
		cb.setContext(this);
		new AoiSDK().init(this, cb);
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
