/*
 * Connects the app to the Sony notification content provider as an ExtensionService. Intents
 * arrive in onStartCommand, which adds, replaces or deletes rows under Event.URI, or opens a
 * screen listing them. Each event's friend key ties it back to its origin: a reminder's id, or
 * "caller" plus a timestamp for shared or external text. When the watch user acts on an event,
 * onViewEvent either deletes the row or reads its friend key to open the reminder in Index.
 */
package ru.renlavan.weardevice.sony.smartwatch.notes.receivers;

import android.content.ClipDescription;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;

import com.sonyericsson.extras.liveware.aef.notification.Notification.Event;
import com.sonyericsson.extras.liveware.aef.notification.Notification.EventColumns;
import com.sonyericsson.extras.liveware.aef.notification.Notification.SourceColumns;
import com.sonyericsson.extras.liveware.extension.util.ExtensionService;
import com.sonyericsson.extras.liveware.extension.util.ExtensionUtils;
import com.sonyericsson.extras.liveware.extension.util.notification.NotificationUtil;
import com.sonyericsson.extras.liveware.extension.util.registration.RegistrationInformation;

import ru.renlavan.weardevice.sony.smartwatch.notes.Index;
import ru.renlavan.weardevice.sony.smartwatch.notes.R;
import ru.renlavan.weardevice.sony.smartwatch.notes.datahelpers.ReminderDataHelper.Reminder;
import ru.renlavan.weardevice.sony.smartwatch.notes.services.ReminderService;
import ru.renlavan.weardevice.sony.smartwatch.notes.services.WearableDevicesNotificationService;
import ru.renlavan.weardevice.sony.smartwatch.notes.ui.MotoactvNotificationsListManagmentActivity.Notification;
import ru.renlavan.weardevice.sony.smartwatch.notes.ui.SmartwatchNotificationsListManagementActivity;
import ru.renlavan.weardevice.sony.smartwatch.notes.util.BasicNotificationManagment;
import ru.renlavan.weardevice.sony.smartwatch.notes.util.Constants;
import ru.renlavan.weardevice.sony.smartwatch.notes.util.Log;
import ru.renlavan.weardevice.sony.smartwatch.notes.util.RegistrationInfo;

public class SonyAddOnService extends ExtensionService {
	public static final String INTENT_ACTION_SHOW_NOTE = "ru.renlavan.weardevice.sony.smartwatch.notes.services.key";

	public static final String EXTENSION_KEY = "ru.renlavan.weardevice.sony.smartwatch.notes.services.key";
	/**
	 * Key given to NotificationUtil.getSourceId to find the source that every inserted event is
	 * filed under.
	 */
	public static final String EXTENSION_SPECIFIC_ID = "ru.renlavan.weardevice.sony.smartwatch.notes.services.specificid";

	/**
	 * Each listed event goes into the management intent under this prefix plus its friend key; the
	 * row count goes under MANAGED_LIST_ITEM_SIZE.
	 */
	public static final String MANAGED_LIST_ITEM_KEY_PREFIX = "managedList";
	public static final String MANAGED_LIST_ITEM_SIZE = "listSize";

	/** Log tag for this class **/
	public static final String LOG_TAG = "SampleNotificationExtension";

	public final static String MANAGE_NOTES = "ru.renlavan.weardevice.sony.smartwatch.notes.services.MANAGE_NOTES";

	public static final String INTENT_ACTION_STOP = "com.sonyericsson.extras.liveware.extension.notificationsample.action.stop";
	public static final String INTENT_ACTION_START = "com.sonyericsson.extras.liveware.extension.notificationsample.action.start";

	/**
	 * Construtor with key to register intents for broadcasts in superclass.
	 */
	public SonyAddOnService() {
		super(EXTENSION_KEY);
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// Just log that onCreate was called
		Log.d(LOG_TAG, "onCreate");

	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		// The superclass handles the intent first. Its return value is returned whichever branch
		// below runs.
		int ret = super.onStartCommand(intent, flags, startId);

		// An ACTION_SEND with a type other than plain text matches this branch and adds nothing.
		// Only a share with no type reaches the later ACTION_SEND branch.
		if (intent != null && Intent.ACTION_SEND.equals(intent.getAction())
				&& intent.getType() != null) {
			if (ClipDescription.MIMETYPE_TEXT_PLAIN.equals(intent.getType())) {
				addData(
						intent.getStringExtra(Intent.EXTRA_TEXT),
						intent.getStringExtra(WearableDevicesNotificationService.NOTIFICATION_TITLE));
			}
		} else if (intent != null
				&& "com.google.android.gm".equals(intent
						.getStringExtra(Constants.NOTIFICATION_PACKAGE))) {
			// For Gmail the ticker text becomes the body and the package name is passed as the
			// title, so the event's display name is "com.google.android.gm".
			addData(intent.getStringExtra(Constants.NOTIFICATION_THICKER_TEXT),
					intent.getStringExtra(Constants.NOTIFICATION_PACKAGE));
		} else if (intent != null
				&& ReminderService.REMINDER.equals(intent.getAction())) {
			Bundle bundle = intent
					.getBundleExtra(ReminderService.REMINDER_BUNDLE);
			Reminder reminder = (Reminder) bundle
					.get(ReminderService.REMINDER_BUNDLE);
			// addData(Reminder) deletes any event with the same friend key before inserting, so
			// repeated REMINDER intents for one reminder leave a single event.
			addData(reminder);
		} else if (intent != null && Intent.ACTION_SEND.equals(intent.getAction())) {
			addData(intent.getStringExtra(Intent.EXTRA_TEXT),
					intent.getStringExtra(WearableDevicesNotificationService.NOTIFICATION_TITLE));
		} else if (intent != null
				&& ReminderService.DELETE_REMINDER.equals(intent.getAction())) {
			String id = intent
					.getStringExtra(ReminderService.REMINDER_ID_EXTRA);
			// Removes every event whose friend key equals the reminder id. Events from shared text
			// never match, because their keys start with "caller".
			getContentResolver().delete(
					Event.URI,
					EventColumns.FRIEND_KEY + " = ?",
					new String[] { String.valueOf(id) });
		} else if (intent != null && MANAGE_NOTES.equals(intent.getAction())) {
			Context context = getApplicationContext();
			Intent managementIntent = new Intent(context,
					SmartwatchNotificationsListManagementActivity.class);
			// With no selection, every row the provider returns for Event.URI is listed.
			Cursor cursor = getContentResolver().query(Event.URI, null, null,
					null, null);
			managementIntent.putExtra(MANAGED_LIST_ITEM_SIZE,
					cursor.getCount());
			while (cursor.moveToNext()) {
				Notification notification = new Notification();
				notification
						.setTitle(cursor.getString(cursor
								.getColumnIndex(EventColumns.DISPLAY_NAME)));
				notification.setBody(cursor.getString(cursor
						.getColumnIndex(EventColumns.MESSAGE)));
				notification.setFriendKey(cursor.getString(cursor
						.getColumnIndex(EventColumns.FRIEND_KEY)));
				// Positions are zero-based, so the first row gets 0.
				notification.setPosition(cursor.getPosition());
				// Items are keyed by friend key, so when two rows share a key only the later one
				// stays in the intent.
				managementIntent.putExtra(MANAGED_LIST_ITEM_KEY_PREFIX
						+ notification.getFriendKey(), notification);
			}
			cursor.close();
			managementIntent
					.setAction(BasicNotificationManagment.MANAGE_NOTIFICATIONS_ACTION);
			// FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
			// application context, not from an activity.
			managementIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			getApplicationContext().startActivity(managementIntent);
		}

		// Runs after every branch, including when no branch matched.
		stopSelfCheck();
		return ret;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.d(LOG_TAG, "onDestroy");
	}

	@Override
	public void onRegisterResult(boolean result) {
		super.onRegisterResult(result);
		Log.d(LOG_TAG, "onRegisterResult");
	}

	/**
	 * Adds a watch event for shared or external text. A null or empty title falls back to "Share
	 * note". The friend key is "caller" followed by the current time in milliseconds, which makes
	 * openReminder refuse to open it. Provider failures during the insert are logged and dropped.
	 */
	private void addData(String body, String title) {

		String display_name = "Share note";
		if (title != null && !title.isEmpty()) {
			display_name = title;
		}

		// Create data
		long publishedTime = System.currentTimeMillis();
		long sourceId = NotificationUtil.getSourceId(SonyAddOnService.this,
				SonyAddOnService.EXTENSION_SPECIFIC_ID);
		// Without a registered source there is nothing to file the event under, so the insert is
		// skipped and an error is logged.
		if (sourceId == NotificationUtil.INVALID_ID) {
			Log.e(LOG_TAG, "Failed to insert data");
		} else {

			String uri = ExtensionUtils.getUriString(this, R.drawable.icon);
			ContentValues eventValues = new ContentValues();
			eventValues.put(EventColumns.READ_STATUS, false);
			eventValues.put(EventColumns.DISPLAY_NAME, display_name);
			eventValues.put(EventColumns.MESSAGE, body);
			eventValues.put(EventColumns.PERSONAL, 1);
			eventValues.put(EventColumns.PROFILE_IMAGE_URI, uri);
			eventValues.put(EventColumns.PUBLISHED_TIME, publishedTime);
			eventValues.put(EventColumns.SOURCE_ID, sourceId);

			// The "caller" prefix marks events that have no reminder behind them
			eventValues.put(EventColumns.FRIEND_KEY, "caller" + System.currentTimeMillis());

			try {
				getContentResolver().insert(Event.URI, eventValues);
			} catch (IllegalArgumentException e) {
				Log.e(LOG_TAG, "Failed to insert event", e);
			} catch (SecurityException e) {
				Log.e(LOG_TAG,
						"Failed to insert event, is Live Ware Manager installed?",
						e);
			} catch (SQLException e) {
				Log.e(LOG_TAG, "Failed to insert event", e);
			}
		}
	}

	/**
	 * Works like the text variant, but takes the title and text from the reminder and uses its id
	 * as the friend key.
	 */
	private void addData(Reminder reminder) {
		// Create data
		long publishedTime = System.currentTimeMillis();
		long sourceId = NotificationUtil.getSourceId(SonyAddOnService.this,
				SonyAddOnService.EXTENSION_SPECIFIC_ID);
		if (sourceId == NotificationUtil.INVALID_ID) {
			Log.e(LOG_TAG, "Failed to insert data");
		} else {

			String uri = ExtensionUtils.getUriString(this, R.drawable.icon);
			ContentValues eventValues = new ContentValues();
			eventValues.put(EventColumns.READ_STATUS, false);
			eventValues.put(EventColumns.DISPLAY_NAME, reminder.getTitle());
			eventValues.put(EventColumns.MESSAGE, reminder.getText());
			eventValues.put(EventColumns.PERSONAL, 1);
			eventValues.put(EventColumns.PROFILE_IMAGE_URI, uri);
			eventValues.put(EventColumns.PUBLISHED_TIME, publishedTime);
			eventValues.put(EventColumns.SOURCE_ID, sourceId);

			// The reminder id is the friend key, so an older event of the same reminder is replaced
			eventValues.put(EventColumns.FRIEND_KEY, reminder.getId());

			try {
				// The delete and the insert share one try block, so a failing delete also skips
				// the insert.
				getContentResolver()
						.delete(Event.URI,
								EventColumns.FRIEND_KEY + " = ?",
								new String[] { String.valueOf(reminder.getId()) });
				getContentResolver().insert(Event.URI, eventValues);
			} catch (IllegalArgumentException e) {
				Log.e(LOG_TAG, "Failed to insert event", e);
			} catch (SecurityException e) {
				Log.e(LOG_TAG,
						"Failed to insert event, is Live Ware Manager installed?",
						e);
			} catch (SQLException e) {
				Log.e(LOG_TAG, "Failed to insert event", e);
			}
		}
	}

	@Override
	protected void onViewEvent(Intent intent) {

		String action = intent
				.getStringExtra("action");
		// A missing event id defaults to -1, which matches no row in either handler.
		int eventId = intent.getIntExtra("event_id",
				-1);

		// Only ACTION_1 (delete) and ACTION_2 (open) are handled; any other action is ignored.
		if (SourceColumns.ACTION_1.equals(action)) {
			deleteEvent(eventId);
		} else if (SourceColumns.ACTION_2.equals(action)) {
			openReminder(eventId);
		}

	}

	/**
	 * Opens the reminder that belongs to the given event
	 * 
	 * @param eventId
	 *            The id that represent the item in the content provider
	 */
	private void openReminder(int eventId) {

		// Get the friend key for selected event
		Cursor cursor = getContentResolver().query(Event.URI, null,
				EventColumns._ID + "=" + eventId, null, null);
		// Stays empty when no row has this id. If several rows match, the loop keeps the key of
		// the last one.
		String friendKey = "";

		while (cursor.moveToNext()) {
			friendKey = cursor.getString(cursor
					.getColumnIndex(EventColumns.FRIEND_KEY));
		}
		
		//events added from shared or external text have no reminder behind them
		if(friendKey.contains("caller")){
			//we cannot open this note
			Log.longToast(
					getApplicationContext(),
					getApplicationContext().getString(
							R.string.log_cant_open_external_package));
		}else{
			// An empty key also reaches this branch, since "" does not contain "caller", so Index
			// then gets an empty reminder id.
			Context context = getApplicationContext();
			Intent intent = new Intent(context, Index.class);
			intent.putExtra(ReminderService.REMINDER_ID_EXTRA, friendKey);
			intent.setAction(ReminderService.NAVIGATE_TO_REMINDER);
			// NEW_TASK is required because the activity is started from a service context.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			getApplicationContext().startActivity(intent);
		}
		
		cursor.close();

	}

	/**
	 * Delete selected event
	 * 
	 * @param eventId
	 *            The id that represent the item in the content provider
	 */
	public void deleteEvent(int eventId) {
		Cursor cursor = null;
		Log.d(LOG_TAG, "deleteEvent event id: " + eventId);
		try {
			// Deletes the row by _ID. Provider exceptions are logged here and not passed on to
			// onViewEvent.
			getContentResolver().delete(
					Event.URI,
					EventColumns._ID + " = " + eventId, null);

		} catch (SQLException e) {
			Log.e(LOG_TAG, "Failed to query event", e);
		} catch (SecurityException e) {
			Log.e(LOG_TAG, "Failed to query event", e);
		} catch (IllegalArgumentException e) {
			Log.e(LOG_TAG, "Failed to query event", e);
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
	}

	@Override
	protected RegistrationInformation getRegistrationInformation() {
		return new RegistrationInfo(this);
	}

	@Override
	protected boolean keepRunningWhenConnected() {
		// Tells ExtensionService not to keep this service running just because a device is
		// connected.
		return false;
	}

	/**
	 * Refresh requests do nothing; events are added only through onStartCommand.
	 */
	@Override
	protected void onRefreshRequest() {

	}

}
