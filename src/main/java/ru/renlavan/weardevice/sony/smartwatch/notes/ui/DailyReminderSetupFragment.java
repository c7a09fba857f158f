/*
 * Screen for creating a daily reminder from text passed in the launching intent. The text may
 * carry a JSON reminder between an opening and a closing marker; when it parses, its title,
 * message and times fill the form, otherwise the form shows defaults of 10:00 AM, 7:00 PM and
 * 00:45. Tapping a time row opens a time picker whose result comes back through onTimeSet, which
 * matches it to the field by id. The save menu item builds a Reminder from the form, stores it,
 * starts ReminderService with the new id and closes the activity.
 */
package ru.renlavan.weardevice.sony.smartwatch.notes.ui;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.gson.Gson;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import ru.renlavan.weardevice.sony.smartwatch.notes.R;
import ru.renlavan.weardevice.sony.smartwatch.notes.datahelpers.ReminderDataHelper;
import ru.renlavan.weardevice.sony.smartwatch.notes.services.ReminderService;
import ru.renlavan.weardevice.sony.smartwatch.notes.util.CalendarUtil;
import ru.renlavan.weardevice.sony.smartwatch.notes.util.Log;

public class DailyReminderSetupFragment extends Fragment implements TimePickerDialog.OnTimeSetListener
{
	private TextView startTimeText;
	private TextView endTimeText;
	private TextView dailyReminderText;
	private CheckBox isEnabledCheckBox;
	private EditText reminderMessage;
	private TextView reminderTitleText;
	
	private View root;
	
	@Override
	public void onCreate(Bundle savedInstance){
		super.onCreate(savedInstance);
		// Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
		// called, so there would be no save item.
		setHasOptionsMenu(true);
	}
	
	@Override
	public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstance){
		root=inflater.inflate(R.layout.reminder_setup,  null);
		
		String text=this.getActivity().getIntent().getStringExtra(Intent.EXTRA_TEXT);
		ReminderDataHelper.Reminder reminder=null;
		// The reminder JSON sits between META_INFO followed by a colon and a colon followed by
		// META_INFO, with any other text around it.
		if(text.contains(ReminderDataHelper.META_INFO)){
			try{
			// The substring runs from the opening marker up to, but not including, the closing
			// marker. For example, with marker M, "note M:{json}:M" gives "M:{json}". The prefix
			// strip below leaves "{json}", and removing both pieces from the text leaves "note ".
			String metaString=text.substring(text.indexOf(ReminderDataHelper.META_INFO+":"), 
					text.indexOf(":"+ReminderDataHelper.META_INFO));
			
			Gson jsonParser=new Gson();
			String encodedMeta=metaString.replace(ReminderDataHelper.META_INFO+":", "");
			reminder=jsonParser.fromJson(encodedMeta, ReminderDataHelper.Reminder.class);
			
			text=text.replace(metaString, "");
			text=text.replace(":"+ReminderDataHelper.META_INFO, "");
			}
			catch (Exception e){
				// Any failure in locating the markers or parsing the JSON drops the whole text and
				// tells the user by toast, so the form opens with an empty message.
				text="";
				Log.longToast(getActivity().getApplicationContext(), 
						getActivity().getString(R.string.contact_with_developer_to_solve_meta_parsing_problem));
			}
		}
		((EditText)root.findViewById(R.id.view_reminder_setup_message_text)).setText(text);
		
		startTimeText=(TextView)root.findViewById(R.id.view_reminder_setup_start_time);
		endTimeText=(TextView)root.findViewById(R.id.view_reminder_setup_end_time);
		dailyReminderText=(TextView) root.findViewById(R.id.view_reminder_setup_daily_repeat_time);
		reminderTitleText=(TextView) root.findViewById(R.id.view_reminder_setup_title);
		
		isEnabledCheckBox=(CheckBox)root.findViewById(R.id.view_reminder_setup_turn_on_checkbox);
		reminderMessage=(EditText)root.findViewById(R.id.view_reminder_setup_message_text);
		
		if(reminder!=null){
			reminderMessage.setText(reminder.getText());
			reminderTitleText.setText(reminder.getTitle());
		}
		
		Calendar calendar=Calendar.getInstance();
		// Calendar.HOUR is the 12-hour field, so together with AM_PM this sets 10:00:00 AM today.
		calendar.set(Calendar.HOUR, 10);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.AM_PM, Calendar.AM);
		Date ten=calendar.getTime();
		if(reminder!=null){
			startTimeText.setText(reminder.getStartTime());
		}
		else{
			startTimeText.setText(CalendarUtil.getTimeStringFromDate(ten));
		}
		
		// Minute and second still hold the 0 set above, so this yields 7:00:00 PM.
		calendar.set(Calendar.HOUR,  7);
		calendar.set(Calendar.AM_PM, Calendar.PM);
		Date seven=calendar.getTime();
		if(reminder!=null){
			endTimeText.setText(reminder.getEndTime());
		}
		else{
			endTimeText.setText(CalendarUtil.getTimeStringFromDate(seven));
		}
		
		// This is a fresh calendar. Hour 0 with AM is the hour after midnight, so the field shows
		// 00:45.
		calendar=Calendar.getInstance();
		calendar.set(Calendar.HOUR,  0);
		calendar.set(Calendar.MINUTE, 45);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.AM_PM, Calendar.AM);
		Date zero=calendar.getTime();
		if(reminder!=null){
			dailyReminderText.setText(reminder.getDailyReminder());
		}
		else{
			dailyReminderText.setText(CalendarUtil.getTimeStringFromDate(zero));
		}
		
		((LinearLayout)startTimeText.getParent()).setOnClickListener(new StartTimeClickListener(this));
		((LinearLayout)endTimeText.getParent()).setOnClickListener(new EndTimeClickListener(this));
		((LinearLayout)dailyReminderText.getParent()).setOnClickListener(new DailyReminderClickListener(this));
		
		return root;
	}
	
	/**
	 * Opens the time picker for the start field and tags it with that field's view id, which
	 * onTimeSet compares to route the result.
	 */
	class StartTimeClickListener implements View.OnClickListener{
		
		/**
		 * This is the fragment itself, passed in at construction, and it receives the chosen time.
		 */
		private final TimePickerDialog.OnTimeSetListener timeSetListener;
		private final DailyReminderSetupFragment reminderFragment;
		
		StartTimeClickListener(TimePickerDialog.OnTimeSetListener listener){
			this.timeSetListener=listener;
			reminderFragment=DailyReminderSetupFragment.this;
		}

		@Override
		public void onClick(View v) {
			TimepickerDialogFragment dialog=new TimepickerDialogFragment();
			dialog.registerTimeSetListener(timeSetListener);
			dialog.setId(R.id.view_reminder_setup_start_time);
			// The dialog is shown through the child fragment manager so that it belongs to this
			// fragment.
			dialog.show(reminderFragment.getChildFragmentManager(), "startTimePicker");
		}
	}
	
	/**
	 * Works like the start-time listener but tags the picker with the end field's id.
	 */
	class EndTimeClickListener implements View.OnClickListener{
		
		private final TimePickerDialog.OnTimeSetListener timeSetListener;
		private final DailyReminderSetupFragment reminderFragment;
		
		EndTimeClickListener(TimePickerDialog.OnTimeSetListener listener){
			this.timeSetListener=listener;
			reminderFragment=DailyReminderSetupFragment.this;
		}

		@Override
		public void onClick(View v) {
			TimepickerDialogFragment dialog=new TimepickerDialogFragment();
			dialog.registerTimeSetListener(timeSetListener);
			dialog.setId(R.id.view_reminder_setup_end_time);
			dialog.show(reminderFragment.getChildFragmentManager(), "endTimePicker");
		}
	}
	
	/**
	 * Works like the start-time listener but for the daily repeat field.
	 */
	class DailyReminderClickListener implements View.OnClickListener{
		
		private final TimePickerDialog.OnTimeSetListener timeSetListener;
		private final DailyReminderSetupFragment reminderFragment;
		
		DailyReminderClickListener(TimePickerDialog.OnTimeSetListener listener){
			this.timeSetListener=listener;
			reminderFragment=DailyReminderSetupFragment.this;
		}

		@Override
		public void onClick(View v) {
			TimepickerDialogFragment dialog=new TimepickerDialogFragment();
			dialog.registerTimeSetListener(timeSetListener);
			dialog.setId(R.id.view_reminder_setup_daily_repeat_time);
			dialog.show(reminderFragment.getChildFragmentManager(), "dailyReminderPicker");
			// The picker is preset with the time currently shown in the field; the other two
			// pickers get no preset.
			dialog.setTime(reminderFragment.dailyReminderText.getText().toString());
		}
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.reminder_setup_menu, menu);
    }
	
	private String getStartTime(){
		return startTimeText.getText().toString();
	}
	
	private String getEndTime(){
		return endTimeText.getText().toString();
	}
	
	private String getDailyReminderTime(){
		return dailyReminderText.getText().toString();
	}
	
	private String getTitle(){
		// Reads the title through the view tree instead of the reminderTitleText field; both refer
		// to the same view id.
		return ((EditText)root.findViewById(R.id.view_reminder_setup_title)).getText().toString();
	}
	
	private String getText(){
		return reminderMessage.getText().toString();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		// Only the save item is handled here; other items go to the superclass.
		if(R.id.menu_reminder_setup_save==item.getItemId()){
			ReminderDataHelper.Reminder reminder=new ReminderDataHelper.Reminder();
			reminder.setStartTime(getStartTime());
			reminder.setEndTime(getEndTime());
			reminder.setDailyReminder(getDailyReminderTime());
			
			// The first notification time is the start time as parsed by CalendarUtil, stored back
			// as a string.
			Date nextReminderDate=CalendarUtil.getTimeFromString(getStartTime()).getTime();
			reminder.setNextNotifyTime(CalendarUtil.getStringFromDate(nextReminderDate));
			
			reminder.setTitle(getTitle());
			reminder.setText(getText());
			reminder.setEnabled(isEnabledCheckBox.isChecked());
			
			// The id returned by the store is what ReminderService receives to find this reminder.
			String reminderId=ReminderDataHelper.insertNewReminder(getActivity().getApplicationContext(), reminder);
			
			Intent serviceStarterIntent=new Intent(getActivity().getApplicationContext(), ReminderService.class);
			serviceStarterIntent.putExtra(ReminderService.REMINDER_ID_EXTRA, reminderId);
			serviceStarterIntent.setAction(ReminderService.REMINDER);
			getActivity().startService(serviceStarterIntent);
			
			// Closes the hosting activity once the reminder is saved and the service is started.
			getActivity().finish();
			
			return true;
		}
		else{
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		TextView settingView=null;
		
		// The picker's id is compared with the start and end text view ids; any other id is
		// treated as the daily repeat field.
		if(view.getId()==startTimeText.getId()){
			settingView=startTimeText;
		}
		else if(view.getId()==endTimeText.getId()){
			settingView=endTimeText;
		}
		else{
			settingView=dailyReminderText;
		}
		
		if(settingView!=null){
			// Year, month and day are zero because only the time of day is formatted. For example,
			// hourOfDay 14 and minute 30 are shown as CalendarUtil's string for 14:30.
			Date time=new GregorianCalendar(0, 0, 0, hourOfDay, minute).getTime();
			settingView.setText(CalendarUtil.getTimeStringFromDate(time));
		}
	}
}
