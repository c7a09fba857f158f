/*
 * Lists the stored MOTOACTV notes for management. Only when started with the manage-notifications
 * action does it load every note, copy its title, body and friend key into Notification objects
 * and hand them to a NotificationsListAdapter; any other action closes the activity. A deletion
 * removes the matching note from storage by its friend key. When the list becomes empty,
 * MotoactvService is started with the refresh action.
 */
package ru.renlavan.weardevice.sony.smartwatch.notes.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import ru.renlavan.weardevice.sony.smartwatch.notes.R;
import ru.renlavan.weardevice.sony.smartwatch.notes.adapters.NotificationsListAdapter;
import ru.renlavan.weardevice.sony.smartwatch.notes.datahelpers.MotoactvDataHelper;
import ru.renlavan.weardevice.sony.smartwatch.notes.services.MotoactvService;
import ru.renlavan.weardevice.sony.smartwatch.notes.util.BasicNotificationManagment;
import ru.renlavan.weardevice.sony.smartwatch.notes.util.Constants;

import unnamed.LogCatBroadcaster;

public class MotoactvNotificationsListManagmentActivity extends BasicNotificationManagment{
	@Override
	protected void onCreate(Bundle savedInstance){
		LogCatBroadcaster.start(this);
		super.onCreate(savedInstance);
		setTitle("MOTOACTV notes");
		
		setContentView(R.layout.notification_list);
		
		// With a null intent nothing is loaded, and the activity stays open on the empty layout.
		if(getIntent()!=null){
			if(BasicNotificationManagment.MANAGE_NOTIFICATIONS_ACTION
					.equals(getIntent().getAction())){
				// The container must be set before the adapter is attached to it below.
				setContainer((ListView)findViewById(R.id.notification_list_container));
				
				List<MotoactvDataHelper.Note> tempNotes=MotoactvDataHelper.getAllNotes(getApplicationContext());
				
				setNotifications(new ArrayList<Notification>());
				
				List<Notification> converted=new LinkedList<Notification>();
				// Builds one Notification per stored note, in the order getAllNotes returns them;
				// position is left at its default of 0.
				for(MotoactvDataHelper.Note note: tempNotes){
					Notification converting=new Notification();
					converting.setBody(note.getBody());
					converting.setFriendKey(note.getFriendKey());
					converting.setTitle(note.getTitle());
					
					converted.add(converting);
				}
				
				setNotifications(converted);
				
				getContainer().setAdapter(new NotificationsListAdapter(getNotifications(), this));
				return;
			}
			finish();
		}
	}

	@Override
	public void onDelete(Notification deleted) {
		// Storage is addressed by the deleted item's friend key, which onCreate copied from the
		// note.
		MotoactvDataHelper.deleteNoteByFriendKey(getApplicationContext(), deleted.getFriendKey());
	}

	@Override
	public void removingListEmpty() {
		// Asks MotoactvService to refresh notifications once nothing is left in the list.
		Intent intent=new Intent(getApplicationContext(), MotoactvService.class);
		intent.setAction(Constants.NOTIFICATION_REFRESH_ACTION);
		getApplicationContext().startService(intent);
	}
	
	
	/**
	 * Serializable, so instances can travel in an Intent or Bundle extra; it holds only plain
	 * fields copied from a note.
	 */
	public static class Notification implements Serializable{
		
		private int position;

		private String title;
		private String body;
		private String friendKey;
		/**
		 * @return the position
		 */
		public int getPosition() {
			return position;
		}
		/**
		 * @param position the position to set
		 */
		public void setPosition(int position) {
			this.position = position;
		}
		/**
		 * @return the title
		 */
		public String getTitle() {
			return title;
		}
		/**
		 * @param title the title to set
		 */
		public void setTitle(String title) {
			this.title = title;
		}
		/**
		 * @return the body
		 */
		public String getBody() {
			return body;
		}
		/**
		 * @param body the body to set
		 */
		public void setBody(String body) {
			this.body = body;
		}
		/**
		 * @return the friendKey
		 */
		public String getFriendKey() {
			return friendKey;
		}
		/**
		 * @param friendKey the friendKey to set
		 */
		public void setFriendKey(String friendKey) {
			this.friendKey = friendKey;
		}
	}
}
