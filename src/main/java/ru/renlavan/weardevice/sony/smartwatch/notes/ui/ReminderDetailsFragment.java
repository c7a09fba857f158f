/*
 * Edits one stored reminder, which it loads by the id found in the hosting activity's intent under
 * ReminderService.REMINDER_ID_EXTRA. The loaded values fill the title, the text, the start, end
 * and daily time fields, and the enabled checkbox. The Save menu item writes the fields back,
 * saves the reminder, starts ReminderService with the REMINDER action and the id, and then goes
 * back. Each time row opens a TimepickerDialogFragment tagged with that field's view id, and this
 * fragment is the dialog's OnTimeSetListener. onTimeSet uses the picker's id to choose which field
 * gets the chosen time. A reminder saved as disabled has its last notify time cleared and its next
 * notify time reset to its start time.
 */
package ru.renlavan.weardevice.sony.smartwatch.notes.ui;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.util.Linkify;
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

import java.util.GregorianCalendar;

import ru.renlavan.weardevice.sony.smartwatch.notes.R;
import ru.renlavan.weardevice.sony.smartwatch.notes.datahelpers.ReminderDataHelper;
import ru.renlavan.weardevice.sony.smartwatch.notes.services.ReminderService;
import ru.renlavan.weardevice.sony.smartwatch.notes.util.CalendarUtil;

public class ReminderDetailsFragment extends Fragment implements TimePickerDialog.OnTimeSetListener {

    private View root;
    private TextView startTimePicker;
    private TextView endTimePicker;
    private TextView dailyReminderTimeText;
    private EditText titleText;
    private EditText reminderTextView;
    private CheckBox isEnabledCheckBox;
    /**
     * The reminder is loaded in onCreateView and updated in place by the save handler, so the save
     * path needs that load to have found a reminder.
     */
    private ReminderDataHelper.Reminder reminder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the framework never asks the fragment for its menu, and the Save item
        // would not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent and returned to the fragment manager, which
        // attaches it to the container.
        root = inflater.inflate(R.layout.reminder_setup, null);
        // The id comes from the host activity's intent, not from fragment arguments, so any
        // activity hosting this fragment must carry REMINDER_ID_EXTRA.
        reminder = ReminderDataHelper.getReminderForId(getActivity().getApplicationContext(), getActivity().getIntent().getStringExtra(ReminderService.REMINDER_ID_EXTRA));
        startTimePicker = (TextView) root.findViewById(R.id.view_reminder_setup_start_time);
        endTimePicker = (TextView) root.findViewById(R.id.view_reminder_setup_end_time);
        dailyReminderTimeText = (TextView) root.findViewById(R.id.view_reminder_setup_daily_repeat_time);
        titleText = (EditText) root.findViewById(R.id.view_reminder_setup_title);
        reminderTextView = (EditText) root.findViewById(R.id.view_reminder_setup_message_text);
        isEnabledCheckBox = (CheckBox) root.findViewById(R.id.view_reminder_setup_turn_on_checkbox);

        startTimePicker.setText(reminder.getStartTime());
        endTimePicker.setText(reminder.getEndTime());
        dailyReminderTimeText.setText(reminder.getDailyReminder());
        titleText.setText(reminder.getTitle());
        isEnabledCheckBox.setChecked(reminder.isEnabled());
        reminderTextView.setText(reminder.getText());
        // The links are added once from the loaded text, so text typed later is not linkified
        // here.
        Linkify.addLinks(reminderTextView, Linkify.ALL);


        ((LinearLayout) startTimePicker.getParent()).setOnClickListener(new StartTimeClickListener(this));
        ((LinearLayout) endTimePicker.getParent()).setOnClickListener(new EndTimeClickListener(this));
        ((LinearLayout) dailyReminderTimeText.getParent()).setOnClickListener(new DailyReminderTimeClickListener(this));
        // The listeners above sit on each field's parent row, which the casts require to be a
        // LinearLayout, and pass this fragment as the time-set listener.
        return root;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(R.menu.reminder_setup_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // On save every field is copied back, including the time fields as their displayed
        // strings.
        if (R.id.menu_reminder_setup_save == item.getItemId()) {
            reminder.setText(reminderTextView.getText().toString());
            reminder.setTitle(titleText.getText().toString());
            reminder.setDailyReminder(dailyReminderTimeText.getText().toString());
            reminder.setStartTime(startTimePicker.getText().toString());
            reminder.setEndTime(endTimePicker.getText().toString());
            reminder.setEnabled(isEnabledCheckBox.isChecked());
            // A reminder saved as disabled gets an empty last notify time. Its next notify time is
            // reset to the start time, parsed and then formatted again through CalendarUtil.
            if (!reminder.isEnabled()) {
                reminder.setLastNotifyTime("");
                reminder.setNextNotifyTime(CalendarUtil.getStringFromDate(CalendarUtil.getTimeFromString(reminder.getStartTime()).getTime()));
            }
            ReminderDataHelper.insertNewReminder(getActivity().getApplicationContext(), reminder);
            Intent intent = new Intent(getActivity().getApplicationContext(), ReminderService.class);
            intent.putExtra(ReminderService.REMINDER_ID_EXTRA, reminder.getId());
            intent.setAction(ReminderService.REMINDER);
            // The service is started after the save, so it finds the updated row when it looks up
            // the id.
            getActivity().startService(intent);
            // Going back closes this screen once the save and the service start have been issued.
            getActivity().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * hourOfDay is the hour (0 to 23) and minute the minute picked in the dialog.
     */
    @Override
    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {

        TextView res = null;
        // The ids compared here are the ones the click listeners below pass to setId. Any other id
        // falls through to the daily field, so res is always assigned before the check that
        // follows.
        if (timePicker.getId() == startTimePicker.getId()) {
            res = startTimePicker;
        } else if (timePicker.getId() == endTimePicker.getId()) {
            res = endTimePicker;
        } else {
            res = dailyReminderTimeText;
        }
        if (res != null) {
            // Only the time part is used. Year 0, month 0 and day 0 just fill the calendar, which
            // rolls day 0 back to the last day of the previous month. For example, hourOfDay=7 and
            // minute=5 give a time of 7:05 on that date.
            res.setText(CalendarUtil.getTimeStringFromDate(new GregorianCalendar(0, 0, 0, hourOfDay, minute).getTime()));
        }
    }

    /**
     * The listener holds the OnTimeSetListener it is given, which is this fragment, and hands it
     * to each new dialog.
     */
    class StartTimeClickListener implements View.OnClickListener {
        private final TimePickerDialog.OnTimeSetListener timeSetListener;

        StartTimeClickListener(TimePickerDialog.OnTimeSetListener timeSetListener) {
            this.timeSetListener = timeSetListener;
        }

        @Override
        public void onClick(View v) {
            TimepickerDialogFragment timePickerDialog = new TimepickerDialogFragment();
            timePickerDialog.registerTimeSetListener(timeSetListener);
            timePickerDialog.setId(R.id.view_reminder_setup_start_time);
            // show commits its transaction asynchronously, so setTime runs before the dialog has
            // been shown. setTime is given the field's current text.
            timePickerDialog.show(getChildFragmentManager(), "startTimePicker");
            timePickerDialog.setTime(startTimePicker.getText().toString());
        }
    }


    class EndTimeClickListener implements View.OnClickListener {
        private final TimePickerDialog.OnTimeSetListener timeSetListener;

        EndTimeClickListener(TimePickerDialog.OnTimeSetListener timeSetListener) {
            this.timeSetListener = timeSetListener;
        }

        @Override
        public void onClick(View v) {
            TimepickerDialogFragment timePickerDialog = new TimepickerDialogFragment();
            timePickerDialog.registerTimeSetListener(timeSetListener);
            timePickerDialog.setId(R.id.view_reminder_setup_end_time);
            // The dialog is shown under its own tag, "endTimePicker", while its id ties the result
            // to the end time field.
            timePickerDialog.show(getChildFragmentManager(), "endTimePicker");
            timePickerDialog.setTime(endTimePicker.getText().toString());
        }
    }


    class DailyReminderTimeClickListener implements View.OnClickListener {
        private final TimePickerDialog.OnTimeSetListener timeSetListener;

        DailyReminderTimeClickListener(TimePickerDialog.OnTimeSetListener timeSetListener) {
            this.timeSetListener = timeSetListener;
        }

        @Override
        public void onClick(View v) {
            TimepickerDialogFragment timePickerDialog = new TimepickerDialogFragment();
            timePickerDialog.registerTimeSetListener(timeSetListener);
            timePickerDialog.setId(R.id.view_reminder_setup_daily_repeat_time);
            // The daily field uses its own view id, which onTimeSet reaches through its final else
            // branch.
            timePickerDialog.show(getChildFragmentManager(), "dailyReminderPicker");
            timePickerDialog.setTime(dailyReminderTimeText.getText().toString());
        }
    }

}
