/*
 * Adapts a list of notifications to list rows and tracks which rows the user has selected. getView
 * binds each row's title and body from its notification. It then looks up a reminder whose id
 * equals the notification's friend key and shows that reminder's next notify time. Selection is
 * kept as a list of positions that callers add to and remove from, and getView reads that list on
 * each bind to set the row's selected state.
 */
package ru.renlavan.weardevice.sony.smartwatch.notes.adapters;

import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ru.renlavan.weardevice.sony.smartwatch.notes.R;
import ru.renlavan.weardevice.sony.smartwatch.notes.datahelpers.ReminderDataHelper;
import ru.renlavan.weardevice.sony.smartwatch.notes.ui.MotoactvNotificationsListManagmentActivity.Notification;
import ru.renlavan.weardevice.sony.smartwatch.notes.util.ItemSelectedListener;

public class NotificationsListAdapter implements ListAdapter {

	
	private List<Notification> notifications;
	private boolean[] selectedIndex;
	private ItemSelectedListener selectedListener;
	/**
	 * Holds the row positions that getView draws as selected; adding does not check for an
	 * existing entry, so one position can appear more than once.
	 */
	private List<Integer> selectedPositions = new ArrayList<Integer>();	
	
	public NotificationsListAdapter(List<Notification> notifications, ItemSelectedListener selectedListener)
	{
		this.notifications = notifications;
		this.selectedListener = selectedListener;
		selectedIndex = new boolean[notifications.size()];
	}

	@Override
	public boolean areAllItemsEnabled() {
		return true;
	}

	@Override
	public boolean isEnabled(int position) {
		return true;
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {	
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
	}

	@Override
	public int getCount() {
		return notifications.size();
	}

	@Override
	public Object getItem(int position) {
		return notifications.get(position);
	}

	@Override
	public long getItemId(int position) { 	
		Notification n = notifications.get(position);	
		// The id is the friend key with every "caller" removed, parsed as a long: "caller42" gives
		// 42, while a key whose remainder is not a decimal number throws NumberFormatException.
		return Long.parseLong(n.getFriendKey().replace("caller", ""));
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if (null == convertView) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_list_item, parent, false);
		}
		
		ReminderDataHelper.Reminder r = null;
		try
		{
			// Any failure in the lookup leaves r null, so the row shows "--" instead of a time.
			r = ReminderDataHelper.getReminderForId(parent.getContext(), notifications.get(position).getFriendKey());
		}
		catch(Exception ex)
		{}
		
		TextView title  = (TextView)convertView.findViewById(R.id.view_reminder_list_item_title);
		TextView preview = (TextView)convertView.findViewById(R.id.view_reminder_list_item_preview);
		TextView nextNotifyText = (TextView)convertView.findViewById(R.id.view_reminder_list_item_next_notify_time);
		
		title.setText(notifications.get(position).getTitle());
		preview.setText(notifications.get(position).getBody());
		
		if (r != null)
			nextNotifyText.setText(r.getNextNotifyTime());
		else
			nextNotifyText.setText("--");
	
		// The selected state is set in both branches because a recycled convertView still carries
		// the state of the row it showed before.
		if (selectedPositions.contains(position))
		{
			
			convertView.findViewById(R.id.reminders_list_item).setSelected(true);
		}
		else
		{
			convertView.findViewById(R.id.reminders_list_item).setSelected(false);
		}

		return convertView;
	}

	@Override
	public int getItemViewType(int position) {
		return 0;
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public boolean isEmpty() {
		return notifications.isEmpty();
	}

	public void addSelectdPosition(Integer position) {	
		selectedPositions.add(position);
	}

	public void removeSelectedPosition(Integer position) {
		// The Integer parameter makes List.remove match by value, not by index; only the first
		// matching entry goes, so a position added twice stays selected after one removal.
		selectedPositions.remove(position);
	}

}
