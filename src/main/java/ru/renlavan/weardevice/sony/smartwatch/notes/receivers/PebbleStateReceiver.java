/*
 * Turns either a fired reminder or a shared text intent into one Pebble alert. onReceive builds a
 * title and body map from the intent, and stops if the action matched nothing or no Pebble is
 * present. Otherwise it broadcasts the map as a one-element JSON array to the Pebble app.
 */
package ru.renlavan.weardevice.sony.smartwatch.notes.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import ru.renlavan.weardevice.sony.smartwatch.notes.R;
import ru.renlavan.weardevice.sony.smartwatch.notes.datahelpers.ReminderDataHelper.Reminder;
import ru.renlavan.weardevice.sony.smartwatch.notes.services.ReminderService;
import ru.renlavan.weardevice.sony.smartwatch.notes.services.WearableDevicesNotificationService;
import ru.renlavan.weardevice.sony.smartwatch.notes.util.SystemUtil;

/**
 * Sends a fired reminder or a sent text to a connected Pebble as a notification, through the
 * Pebble app's public notification intent.
 */
public class PebbleStateReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Stays empty for any other action, and the check below uses that to skip the intent.
		Map<String, String> notification = new HashMap<String, String>();
		if (ReminderService.REMINDER.equals(intent.getAction())) {
			Reminder reminder = (Reminder) intent.getBundleExtra(ReminderService.REMINDER_BUNDLE)
					.get(ReminderService.REMINDER_BUNDLE);
			notification.put("title", reminder.getTitle());
			notification.put("body", reminder.getText());
		} else if (Intent.ACTION_SEND.equals(intent.getAction())) {
			String title = intent.getStringExtra(WearableDevicesNotificationService.NOTIFICATION_TITLE);
			// A send with no title extra, such as plain shared text, is labelled with the app's
			// name.
			notification.put("title", title != null ? title : context.getString(R.string.app_name));
			notification.put("body", intent.getStringExtra(Intent.EXTRA_TEXT));
		}
		if (notification.isEmpty() || !SystemUtil.isPebble(context)) {
			return;
		}
		Intent pebbleIntent = new Intent("com.getpebble.action.SEND_NOTIFICATION");
		pebbleIntent.putExtra("messageType", "PEBBLE_ALERT");
		pebbleIntent.putExtra("sender", context.getString(R.string.app_name));
		// The payload is an array of length one holding a single object, e.g. an object with title
		// Milk and body buy milk.
		pebbleIntent.putExtra("notificationData", new JSONArray().put(new JSONObject(notification)).toString());
		context.sendBroadcast(pebbleIntent);
	}

}
