/*
 * Shows reminders in the notification bar and removes them. A REMINDER broadcast carries a
 * Reminder in a bundle, which becomes an inbox-style notification that opens Index at that
 * reminder. A DELETE_REMINDER broadcast cancels the notification with the same id. The reminder
 * id, parsed as an int, links both paths, so it has to be a decimal number string.
 */
package ru.renlavan.weardevice.sony.smartwatch.notes.receivers;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import ru.renlavan.weardevice.sony.smartwatch.notes.Index;
import ru.renlavan.weardevice.sony.smartwatch.notes.R;
import ru.renlavan.weardevice.sony.smartwatch.notes.datahelpers.ReminderDataHelper.Reminder;
import ru.renlavan.weardevice.sony.smartwatch.notes.services.ReminderService;

public class NotificationBarReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		if (ReminderService.REMINDER.equals(intent.getAction())) {
			Bundle bundle = intent
					.getBundleExtra(ReminderService.REMINDER_BUNDLE);
			// The Reminder is found under REMINDER_BUNDLE twice: once as the bundle's key in the
			// intent and once as the value's key inside that bundle.
			Reminder reminder = (Reminder) bundle
					.get(ReminderService.REMINDER_BUNDLE);

			NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
					context).setSmallIcon(R.drawable.icon)
					.setContentTitle(reminder.getTitle())
					.setContentText(reminder.getText())
					.setSound(RingtoneManager
							.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
			NotificationCompat.InboxStyle notificationStyle = new NotificationCompat.InboxStyle();
			notificationStyle.setBigContentTitle(reminder.getTitle());
			// Each line of the text becomes one inbox line. For example, "milk\nbread" gives two
			// lines, and text without a newline gives one.
			String[] events = reminder.getText().split("\n");

			for (int i = 0; i < events.length; i++) {

			    notificationStyle.addLine(events[i]);
			}

			notificationStyle.setSummaryText(reminder.getLastNotifyTime());
			mBuilder.setStyle(notificationStyle);

			Intent navTo = new Intent(context, Index.class);
			navTo.putExtra(ReminderService.REMINDER_ID_EXTRA,
					reminder.getId());
			navTo.setAction(ReminderService.NAVIGATE_TO_REMINDER);
			TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
			// Adding the parent stack of Index gives Back a path to the activities declared as its
			// parents, instead of leaving the app.
			stackBuilder.addParentStack(Index.class);

			stackBuilder.addNextIntent(navTo);
			// Using the reminder id as the request code keeps the pending intents of different
			// reminders apart, and FLAG_ONE_SHOT lets each one be sent only once.
			PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(
					Integer.parseInt(reminder.getId()),
					PendingIntent.FLAG_ONE_SHOT);
			mBuilder.setContentIntent(resultPendingIntent);
			NotificationManager mNotificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			// The reminder id allows updating the notification later on.
			mNotificationManager.notify(Integer.parseInt(reminder.getId()),
					mBuilder.build());
		} else if (ReminderService.DELETE_REMINDER.equals(intent.getAction())) {
			cancelApp(
					context,
					Integer.parseInt(intent
							.getStringExtra(ReminderService.REMINDER_ID_EXTRA)));
		}
		
	}

	/**
	 * Cancels the notification posted under id, which is the int value of a reminder id, as used
	 * by both onReceive branches.
	 */
	public static void cancelApp(Context context, int id) {
		String ns = Context.NOTIFICATION_SERVICE;
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(ns);
		notificationManager.cancel(id);
	}

}
