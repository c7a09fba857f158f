/*
 * Starts ReminderService with the ALL_REMINDERS action on any broadcast it receives; the incoming
 * intent's action and extras are ignored.
 */
package ru.renlavan.weardevice.sony.smartwatch.notes.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ru.renlavan.weardevice.sony.smartwatch.notes.services.ReminderService;

public class OnBootReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent serviceIntent = new Intent(context, ReminderService.class);
		serviceIntent.setAction(ReminderService.ALL_REMINDERS);
		context.startService(serviceIntent);
	}

}
