/*
 * Broadcast receiver that, for any intent it receives, starts BindAoeService without reading the
 * intent's action or extras.
 */
package com.brilevan.hsod0421;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class RebindReceiver extends BroadcastReceiver{
	@Override
	public void onReceive(Context context, Intent intent) { 
		Intent i = new Intent(context, BindAoeService.class);
		context.startService(i);
	}
}
