/*
 * List adapter for reminder rows that adds a highlighted-selection state on top of
 * SimpleCursorAdapter's column binding and shows "--" as the next notify time for disabled
 * reminders. Callers add and remove selected positions, and the highlight is applied each time a
 * row view is produced.
 */
package ru.renlavan.weardevice.sony.smartwatch.notes.ui;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ru.renlavan.weardevice.sony.smartwatch.notes.R;
import ru.renlavan.weardevice.sony.smartwatch.notes.datahelpers.ReminderDataHelper;

public class ExtendedForSelectionSupportSimpleCursorAdapter extends SimpleCursorAdapter{

	private List<Integer> selectedPositions=new ArrayList<Integer>();
	
	public ExtendedForSelectionSupportSimpleCursorAdapter(Context context, int layout, Cursor c, String[] from, 
			int[] to, int flags){
		super(context, layout, c, from, to, flags);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent){
		View root=super.getView(position, convertView, parent); //views already bound by SimpleCursorAdapter
		// The state is set in both branches because row views are recycled and may keep a previous
		// row's state.
		if(selectedPositions.contains(position)){
			root.findViewById(R.id.reminders_list_item).setSelected(true);
		}
		else{
			root.findViewById(R.id.reminders_list_item).setSelected(false);
		}
		
		Cursor c= (Cursor)getItem(position);
		int index=c.getColumnIndex(ReminderDataHelper.IS_ENABLED);
		// The enabled flag is read as a string; anything other than "true", in any letter case,
		// counts as disabled.
		if(!Boolean.parseBoolean(c.getString(index))){
			TextView nextNotifyTime=(TextView) root.findViewById(R.id.view_reminder_list_item_next_notify_time);
			nextNotifyTime.setText("--");
		}
		
		return root;
	}
	
	public void addSelectdPosition(Integer position){
		selectedPositions.add(position);
	}
	
	public void removeSelectedPosition(Integer position){
		// An Integer argument makes List.remove drop that value, not the element at that index,
		// and only the first match is removed.
		selectedPositions.remove(position);
	}
	
	public void clearSelectedPosition(){
		selectedPositions.clear();
	}
}
