/*
 * Converts between dates and text in two formats: a fixed 24-hour "HH:mm" pattern and the default
 * locale's short date-and-time format from DateFormat.getInstance(). Parse failures are swallowed,
 * and the parsing methods then return the current moment.
 */
package ru.renlavan.weardevice.sony.smartwatch.notes.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CalendarUtil {
    
    public static final String TAG = CalendarUtil.class.getName();
    
	private static SimpleDateFormat timeFormat;
	
	/**
	 * Created on first call and then shared by every method of this class.
	 */
	private synchronized static SimpleDateFormat getTimeFormat(){
		if(timeFormat==null){
			timeFormat = new SimpleDateFormat("HH:mm");
		}
		return timeFormat;
	}
	
	/**
	 * Keeps today's date and copies only the hour, minute and AM/PM fields from the parsed time,
	 * setting seconds to 0. For example, "09:05" yields today at 09:05:00. Milliseconds stay as
	 * they were at the call.
	 */
	public static Calendar getTimeFromString(String time){
        Calendar result = Calendar.getInstance();
        try {
            Calendar rememberdCalendar = Calendar.getInstance();
            rememberdCalendar.setTime(getTimeFormat().parse(time));
            result.set(Calendar.HOUR, rememberdCalendar.get(Calendar.HOUR));
            result.set(Calendar.MINUTE, rememberdCalendar.get(Calendar.MINUTE));
            result.set(Calendar.AM_PM, rememberdCalendar.get(Calendar.AM_PM));
            result.set(Calendar.SECOND, 0);
        } catch (ParseException e) {
            Log.e(CalendarUtil.class.getName(), "Can't parse date. "+time);
        }
        return result;
    }
	
    public static String getTimeStringFromDate(Date date) {
        return getTimeFormat().format(date);
    }
    
    /**
     * Short date plus short time in the default locale. getCalendarFromString parses the same
     * format, so a round trip keeps the value only to the minute.
     */
    public static String getStringFromDate(Date date){
        return DateFormat.getInstance().format(date);
    }
    
    public static Calendar getCalendarFromString(String calendarString){
        Calendar result = Calendar.getInstance();
        try {
            result.setTime(DateFormat.getInstance().parse(calendarString));
        } catch (ParseException e) {
            Log.e(TAG, "Can't parse date: "+calendarString);
        }
        return result;
    }
}
