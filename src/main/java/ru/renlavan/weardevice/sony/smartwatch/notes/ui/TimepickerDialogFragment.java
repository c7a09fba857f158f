/*
 * Shows a time picker dialog that starts at a time given as "HH:mm" text, or at the current time
 * if none was given, and passes the chosen time to every registered listener. setTime has to be
 * called before onCreateDialog builds the dialog, because the dialog reads the hour and minute
 * fields only at that point. onCreate fills those fields from the clock only while hour is still
 * -1. onTimeSet stamps the picker view with the id given to setId, so a listener shared by several
 * fragments can tell which one reported.
 */
package ru.renlavan.weardevice.sony.smartwatch.notes.ui;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import ru.renlavan.weardevice.sony.smartwatch.notes.util.CalendarUtil;

public class TimepickerDialogFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener{
    
    private List<TimePickerDialog.OnTimeSetListener> listeners = new ArrayList<TimePickerDialog.OnTimeSetListener>();
    
    /**
     * -1 means no time was set from outside. Valid hours run from 0 to 23, so this value cannot
     * clash with a real hour.
     */
    private int hour = -1;
    private int minute;
    
    private int id;
    
    private TimePickerDialog timePickerDialog;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Calendar c = Calendar.getInstance();
        if(hour==-1){//If hour and minute not set externally use current date.
            hour = c.get(Calendar.HOUR_OF_DAY);
            minute = c.get(Calendar.MINUTE);
        }
    }
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        timePickerDialog = new TimePickerDialog(getActivity(), this, hour, minute,
                DateFormat.is24HourFormat(getActivity()));
        return timePickerDialog;
    }
    
    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Replaces the picker's own id with this fragment's id before any listener sees the view.
        view.setId(this.id);
        for(TimePickerDialog.OnTimeSetListener listener: listeners) 
            listener.onTimeSet(view, hourOfDay, minute);
    }
    
    public void registerTimeSetListener(TimePickerDialog.OnTimeSetListener listener){
        this.listeners.add(listener);
    }
    
    public void unregisterTimeListener(TimePickerDialog.OnTimeSetListener listener){
        this.listeners.remove(listener);
    }
    
    public void setId(int id){
        this.id = id;
    }
    
    /**
     * Converts the calendar's 12-hour fields back to a 0–23 hour. For "14:30", HOUR is 2 and AM_PM
     * is 1, so the hour becomes 2 + 12 = 14. For "00:15", both fields are 0, so the hour is 0.
     * Unparseable text yields CalendarUtil's current-time calendar, so the current time is used.
     */
    public void setTime(String date){
        Calendar calendar = CalendarUtil.getTimeFromString(date);
        int hour = calendar.get(Calendar.HOUR);
        this.hour = hour + 12 * calendar.get(Calendar.AM_PM);
        this.minute = calendar.get(Calendar.MINUTE);
    }
}
