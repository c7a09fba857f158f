/*
 * Forwards every broadcast it receives to SonyAddOnService by retargeting the intent, so its
 * action and extras reach onStartCommand unchanged.
 */
package ru.renlavan.weardevice.sony.smartwatch.notes.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SonyDevicesStateReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		intent.setClass(context, SonyAddOnService.class);
		context.startService(intent);

	}

}
