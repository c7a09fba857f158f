/*
 * Receives broadcasts through an empty onReceive, so every delivered intent is accepted and
 * ignored.
 */
package com.motorola.notification.framework.service.notifier;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotifierReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
	}

}
