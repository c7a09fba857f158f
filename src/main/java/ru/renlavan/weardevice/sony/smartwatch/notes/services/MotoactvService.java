/*
 * Bridges this app's notes and notifications to a Motorola notifier service through a Messenger.
 * Each start stores its intent and binds a new MotorolaServiceConnection, which copies that intent
 * when it is created. Once connected, the connection saves the service's Messenger in a shared
 * field, acts on the intent's action and then unbinds. Actions that add a note store it through
 * MotoactvDataHelper, then send a notification message followed by a detailed-view message holding
 * an HTML page of all stored notes. The install action registers the plugin instead, and any reply
 * to that registration triggers a refresh notification.
 */
package ru.renlavan.weardevice.sony.smartwatch.notes.services;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.motorola.notification.plugins.external.message.PluginDetails;
import com.motorola.notification.plugins.external.message.htmlview.DetailedViewFile;
import com.motorola.notification.plugins.external.message.htmlview.NotifierMessage;
import com.motorola.notification.plugins.external.message.htmlview.PluginDetailedViewData;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import ru.renlavan.weardevice.sony.smartwatch.notes.R;
import ru.renlavan.weardevice.sony.smartwatch.notes.datahelpers.MotoactvDataHelper;
import ru.renlavan.weardevice.sony.smartwatch.notes.datahelpers.MotoactvDataHelper.Note;
import ru.renlavan.weardevice.sony.smartwatch.notes.datahelpers.ReminderDataHelper.Reminder;
import ru.renlavan.weardevice.sony.smartwatch.notes.util.Constants;
import ru.renlavan.weardevice.sony.smartwatch.notes.util.Log;
import ru.renlavan.weardevice.sony.smartwatch.notes.util.MotoactvNoteComporator;

/**
 * The service is used to manage Motorola specific communication.
 * 
 */
@SuppressWarnings("all")
public class MotoactvService extends Service {

	/**
	 * Used to identify an install plugin intent
	 */
	public static final String INSTALL_PLUGIN_ACTION =
		"com.motorola.notifier.plugin.fcbk.INSTALL_PLUGIN";

	/**
	 * Used to identify a start observe plugin intent
	 */
	public static final String START_OBSERVE_ACTION =
		"com.motorola.notifier.plugin.fcbk.START_OBSERVE";

	/**
	 * Used to identify an initial observe plugin intent
	 */
	public static final String INITIAL_OBSERVE_ACTION =
		"com.motorola.notifier.plugin.fcbk.INITIAL_OBSERVE";

	/**
	 * Used to identify a stop observe plugin intent
	 */
	public static final String STOP_OBSERVE_ACTION =
		"com.motorola.notifier.plugin.fcbk.STOP_OBSERVE";

	public static final String TAG = MotoactvService.class.getName();

	// Messenger for communicating with the service.
	private Messenger motoMessenger;
	/**
	 * Millisecond time of the most recent notification, also passed as the detailed view's
	 * timestamp, so both messages of one send carry the same value.
	 */
	private long id;

	/**
	 * Latest start intent, never null once onStartCommand has run; only the connection's field
	 * initializer reads it.
	 */
	private Intent intent;

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients can start this service but cannot bind to it.
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {		
			this.intent = intent;
		} else {
			// A null intent, as on a sticky restart by the system, falls back to START_OBSERVE,
			// which the connection handles by only unbinding.
			this.intent = new Intent(START_OBSERVE_ACTION);
		}

		// Each new connection keeps the intent field as it is now, so the field must be assigned
		// before this bind. Every start binds a new connection object.
		if (bindService(new Intent("com.motorola.notification.framework.Actions.NotifierService"), new MotorolaServiceConnection(),
				BIND_AUTO_CREATE)) {

			Log.d(TAG, "Motorola Service reattached");			
		}

		return super.onStartCommand(intent, flags, startId);
	}
	
	/**
	 * Sends a fixed confirmation text, and because every send also pushes the detailed view, this
	 * re-sends the full notes page to the watch.
	 */
	private void refreshNotesOnDevice(){
		Bundle bundle = new Bundle();
		bundle.putString("title", this.getApplicationContext().getString(R.string.app_name));
		bundle.putString("titleText", "Notifications have been refreshed.");
		sendMessageToMotorolaService(bundle);
	}
	
	/**
	 * Uses the bundle's "title" and "titleText" keys as the notification's title and body, and
	 * needs motoMessenger to have been set by onServiceConnected. The notification goes out as
	 * message code 4, and the detailed view follows with the same id only if that send does not
	 * throw.
	 */
	private void sendMessageToMotorolaService(Bundle bundle){
		this.id = new Date().getTime();
		
		NotifierMessage notification = new NotifierMessage();
		notification.setmNotificationId(id);
		notification.setmTitle(bundle.getString("title"));
		notification.setmBody(bundle.getString("titleText"));

		Message msg = Message.obtain(null, 4);
		Bundle data = new Bundle();
		data.putString("UUID", Constants.PLUGIN_UUID);
		data.putParcelable("PLUGIN_DATA", notification);
		msg.setData(data);

		// Replies to a notification are dropped; only the registration reply refreshes the notes,
		// so a reply never sends another notification.
		Handler handler = new Handler();
		Messenger replyTo = new Messenger(handler);
		msg.replyTo = replyTo;

		try {
			// send our notification
			motoMessenger.send(msg);

			// send our detailed view
			sendDetailedView(id, bundle);			
		} catch (RemoteException e) {
			// Only logged; the detailed view is skipped because it is sent inside the same try.
			Log.d(TAG, "Problem with send message to motorola service.");
		}
	}
	
	/**
	 * Handles every reply to the registration the same way, whatever its what code: it sends a
	 * refresh notification and logs the code.
	 */
	class MotorolaReplyHandler extends Handler {		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Bundle data = msg.getData();
			data.keySet();

			refreshNotesOnDevice();
			Log.d(TAG, "Reponse handler receive: " + msg.what);			 
		}
	}
	
	/**
	 * Handles exactly one start intent: one is created per bind, it acts once on connect and then
	 * unbinds itself.
	 */
	class MotorolaServiceConnection implements ServiceConnection{
		// A later start replaces the service's intent field, not the one this connection handles.
		private final Intent intent = MotoactvService.this.intent;

		@Override
		public void onServiceConnected(ComponentName className, IBinder service) {
			
			// Shared with sendMessageToMotorolaService, sendDetailedView and registerWithService,
			// which all send through whichever connection set it last.
			motoMessenger = new Messenger(service);
			
			Log.d(TAG, "onServiceConnected for motorola service. Intent is " + intent);
																
			// The actions are tested in this order and only the first match runs; an unknown
			// action does nothing before the unbind.
			if (INSTALL_PLUGIN_ACTION.equals(intent.getAction())) {

				// since we are being installed, we need to register with the
				// service
				registerWithService();
			} else if (START_OBSERVE_ACTION.equals(intent.getAction())) {

				// nothing to do for a start observe intent
			} else if (intent != null && ReminderService.REMINDER.equals(intent.getAction())){
				// The Reminder is stored inside the bundle extra under the same key as the extra
				// itself.
				Bundle bundle = intent.getBundleExtra(ReminderService.REMINDER_BUNDLE);
				Reminder reminder = (Reminder) bundle.get(ReminderService.REMINDER_BUNDLE);
				
				Note note = new Note();
				note.setBody(reminder.getText());
				// The reminder id becomes the friend key, which lets a DELETE_REMINDER intent
				// carrying that id remove this note later.
				note.setFriendKey(reminder.getId());
				note.setTimestamp(String.valueOf(System.currentTimeMillis()));
				note.setTitle(reminder.getTitle());				
				MotoactvDataHelper.insertNewNote(getApplicationContext(), note);
				
				Bundle b = new Bundle();
				b.putString("title", getApplicationContext().getString(R.string.app_name));
				b.putString("titleText", reminder.getTitle());
				sendMessageToMotorolaService(b);
				
			} else if (intent != null && Intent.ACTION_SEND.equals(intent.getAction())){
				String note = intent.getStringExtra(Intent.EXTRA_TEXT);
				String title = intent.getStringExtra(WearableDevicesNotificationService.NOTIFICATION_TITLE);
				Note newNote = new Note();
				newNote.setBody(note);
				newNote.setTimestamp(String.valueOf(System.currentTimeMillis()));
				// The friend key copies the timestamp string, so a note shared at millisecond
				// 1234567890123 gets "1234567890123" for both.
				newNote.setFriendKey(newNote.getTimestamp());
				newNote.setTitle(title != null ? title : "Shared Note");
				MotoactvDataHelper.insertNewNote(getApplicationContext(), newNote);
				// send the watch confirmation and detailed view of all the notes
				Bundle bundle = new Bundle();
				bundle.putString("title", getApplicationContext().getString(R.string.app_name));
				bundle.putString("titleText", newNote.getTitle());
				sendMessageToMotorolaService(bundle);
				
			} else if (ReminderService.DELETE_REMINDER.equals(intent.getAction())){				
				// Deletes the stored note but sends no message, so the watch keeps its last
				// detailed view until the next send.
				String id = intent.getStringExtra(ReminderService.REMINDER_ID_EXTRA);
				MotoactvDataHelper.deleteNoteByFriendKey(getApplicationContext(), id);
			} else if (Constants.NOTIFICATION_ACTION.equals(intent.getAction())){
				String callerPackage = intent.getStringExtra(Constants.NOTIFICATION_PACKAGE);
				// Only notifications from the Gmail package produce a watch message; this service
				// ignores every other package.
				if( "com.google.android.gm".equals(callerPackage) ) {
					Bundle bundle = new Bundle();
					bundle.putString("title", "Gmail");
					bundle.putString("titleText", "New notification");
					sendMessageToMotorolaService(bundle);
				}
			} else if (Constants.NOTIFICATION_REFRESH_ACTION.equals(intent.getAction())){
				// Pushes the confirmation and the current notes page without changing any note.
				refreshNotesOnDevice();
			}
			// The intent is handled, so this binding is released rather than kept for the life of
			// the process.
			unbindService(this);
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {			
			// Binds again with a fresh connection, which handles the service's current intent
			// field.
			if (bindService(new Intent("com.motorola.notification.framework.Actions.NotifierService"), new MotorolaServiceConnection(),
					BIND_AUTO_CREATE)) {

				Log.d(TAG, "Motorola Service reattached");			
			}
		}
				
	}
	
	/**
	 * Builds a detailed view whose body is an HTML page of every stored note and sends it as
	 * message code 5 under the plugin UUID; mTimeStamp holds the same value as the id of the
	 * notification just sent.
	 */
	private void sendDetailedView(long mTimeStamp, Bundle notification) {
		PluginDetailedViewData detailedViewData = new PluginDetailedViewData();
		DetailedViewFile[] detailedViewFiles = new DetailedViewFile[6];
		detailedViewData.mContext = null;
		detailedViewData.mDisplayName = "example.notes";
		detailedViewData.mMsgSenderAddress = "Notes Sender";
		detailedViewData.mTimeStamp = mTimeStamp;
		// The notes are read again on each call, so the page reflects any insert done just before
		// the send.
		detailedViewData.mMsgBody = getAllNotificationLayout(MotoactvDataHelper.getAllNotes(this.getApplicationContext()));
		
		detailedViewData.files = detailedViewFiles;

		Bundle detailedView = new Bundle();
		detailedView.setClassLoader(getClassLoader());
		detailedView.putString("UUID", Constants.PLUGIN_UUID);
		detailedView.putParcelable("PLUGIN_DATA", detailedViewData);

		Message msg = Message.obtain(null, 5);		
		msg.setData(detailedView);

		try {
			motoMessenger.send(msg);
		} catch (RemoteException e) {

			// A send failure is only logged and is not retried.
			Log.e(TAG, e.getMessage());
		}
	}

	/**
	 * Sorts the given list in place with MotoactvNoteComporator, then places each note's own HTML
	 * fragment between a fixed head with inline CSS and a footer div; an empty list yields a page
	 * holding only the footer.
	 */
	private String getAllNotificationLayout(List<Note> notes){
		Collections.sort(notes, new MotoactvNoteComporator());
		StringBuilder sb = new StringBuilder();
		sb.append("<html>");
		sb.append("<head>");
		sb.append("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" />");
		sb.append("<style>");
		sb.append("body{color:rgb(59, 59, 59); font-size: 20px; font-family:\"Times New Roman\",Times,serif; font-weight: bold; background-color:#edeeee;}");
		sb.append("table{color:rgb(59, 59, 59); font-size: 20px; font-weight: bold;}");
		sb.append(".last {color: gray; padding: 4px; font-size: 14px; border-top: 1px dotted black; margin-top: 20px;}");
		sb.append(".container {-webkit-box-shadow: 1px 4px 5px rgba(50, 50, 50, 0.75); margin-top:4px; padding: 4px; background-color:white;}");
		sb.append("</style>");
		sb.append("</head>");
		sb.append("<body>");

		for(Note note : notes){
			sb.append(note.getHTMLView());
		}

		sb.append("<div class='last'>");
		sb.append("DailyHelper.");
		sb.append("</div>");
		sb.append("</body>");
		sb.append("</html>");

		return sb.toString();
	}
	
	/**
	 * Sends message code 1 with the plugin's PluginDetails under the plugin UUID and routes
	 * replies to MotorolaReplyHandler, so the service's answer triggers refreshNotesOnDevice.
	 */
	private void registerWithService() {
		Message msg = Message.obtain(null, 1);
		Handler handler = new MotorolaReplyHandler();
		Messenger replyTo = new Messenger(handler);
		msg.replyTo = replyTo;

		Bundle details = new Bundle();
		details.putString("UUID", Constants.PLUGIN_UUID);
		String name = getApplicationContext().getString(R.string.app_name);
		PluginDetails pluginDetails = new PluginDetails(0.8, Constants.PLUGIN_UUID, name, Constants.PLUGIN_PKG_NAME, true);
		details.putParcelable("PLUGIN_DETAILS", pluginDetails);
		msg.setData(details);

		try {
			motoMessenger.send(msg);
		} catch (RemoteException e) {

			// When the send fails no reply arrives, so no refresh notification follows.
			e.printStackTrace();
		}
	}
}
