/*
 * Schedules and fires repeating reminders through AlarmManager. Each alarm restarts this service
 * with the REMINDER action and a reminder id. onStartCommand loads the stored reminder, and
 * executeNotification decides whether it is due, re-arms the alarm, saves the updated times
 * through ReminderDataHelper, broadcasts the reminder locally and shows a toast. An ALL_REMINDERS
 * start runs the same check for every stored reminder, and DELETE_REMINDER is relayed to the local
 * receivers. Those receivers are registered in onCreate and removed in onDestroy, so they hear
 * these broadcasts only while the service exists.
 */
package ru.renlavan.weardevice.sony.smartwatch.notes.services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import ru.renlavan.weardevice.sony.smartwatch.notes.datahelpers.ReminderDataHelper;
import ru.renlavan.weardevice.sony.smartwatch.notes.receivers.MotoactvStateReceiver;
import ru.renlavan.weardevice.sony.smartwatch.notes.receivers.NotificationBarReceiver;
import ru.renlavan.weardevice.sony.smartwatch.notes.receivers.PebbleStateReceiver;
import ru.renlavan.weardevice.sony.smartwatch.notes.receivers.SonyDevicesStateReceiver;
import ru.renlavan.weardevice.sony.smartwatch.notes.util.CalendarUtil;
import ru.renlavan.weardevice.sony.smartwatch.notes.util.Log;

/**
 * Started service that fires reminders and schedules the next alarm for each. It registers four
 * local receivers for REMINDER and DELETE_REMINDER broadcasts and keeps them for its whole
 * lifetime.
 */
public class ReminderService extends Service {

    /**
     * Extra keys: the reminder id travels as a String in both the alarm intent and the local
     * broadcasts, and the bundle key is used both as the extra name and as the key inside that
     * bundle.
     */
    public static final String REMINDER_ID_EXTRA = "ru.renlavan.weardevice.sony.smartwatch.notes.services.REMINDER_ID_EXTRA";
    public static final String REMINDER_BUNDLE = "ru.renlavan.weardevice.sony.smartwatch.notes.services.REMINDER_BUNDLE_EXTRA";

    /**
     * Action strings handled by onStartCommand; REMINDER and DELETE_REMINDER are also the actions
     * of the local broadcasts sent to the registered receivers.
     */
    public static final String REMINDER = "ru.renlavan.weardevice.sony.smartwatch.notes.services.REMINDER";
    public static final String ALL_REMINDERS = "ru.renlavan.weardevice.sony.smartwatch.notes.services.REMINDERS";
    public static final String DELETE_REMINDER = "ru.renlavan.weardevice.sony.smartwatch.notes.services.DELETE_REMINDER";
    public static final String NAVIGATE_TO_REMINDER = "ru.renlavan.weardevice.sony.smartwatch.notes.services.NAVIGATE_TO_REMINDER_ACTION";


    // Broadcast receivers
    private NotificationBarReceiver notificationBarReceiver;
    private SonyDevicesStateReceiver sonyDevicesStateReceiver;
    private MotoactvStateReceiver motoactvStateReceiver;
    private PebbleStateReceiver pebbleStateReceiver;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        notificationBarReceiver = new NotificationBarReceiver();
        sonyDevicesStateReceiver = new SonyDevicesStateReceiver();
        motoactvStateReceiver = new MotoactvStateReceiver();
        pebbleStateReceiver = new PebbleStateReceiver();

        // These are local, in-process registrations for the actions sent at the end of a fired or
        // deleted reminder. onDestroy must unregister each of the four.
        IntentFilter filter = new IntentFilter(REMINDER);
        filter.addAction(DELETE_REMINDER);
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(notificationBarReceiver, filter);
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(sonyDevicesStateReceiver, filter);
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(motoactvStateReceiver, filter);
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(pebbleStateReceiver, filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        // An alarm start: a reminder that is no longer stored (null lookup) is silently skipped,
        // so a stale alarm does nothing.
        if(intent != null && intent.getAction() != null && REMINDER.equals(intent.getAction())){
            String reminderId = intent.getStringExtra(REMINDER_ID_EXTRA);
            ReminderDataHelper.Reminder reminder = ReminderDataHelper.getReminderForId(getApplicationContext(), reminderId);

            if(reminder != null){
                executeNotification(reminder);
            }
        }else if(intent != null && intent.getAction() != null && ALL_REMINDERS.equals(intent.getAction())){
            // Runs the due check for each stored reminder, so each one may fire now or only get
            // its alarm re-armed.
            List<ReminderDataHelper.Reminder> reminders = ReminderDataHelper.getAllReminders(getApplicationContext());
            for(ReminderDataHelper.Reminder rem : reminders){
                executeNotification(rem);
            }
        }else if(intent != null && DELETE_REMINDER.equals(intent.getAction())){
            // The id is only forwarded; nothing here removes the reminder from storage or cancels
            // its alarm.
            String reminderId = intent.getStringExtra(REMINDER_ID_EXTRA);
            Intent deleteIntent = new Intent();
            deleteIntent.setAction(DELETE_REMINDER);
            deleteIntent.putExtra(REMINDER_ID_EXTRA, reminderId);

            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(deleteIntent);
        }

        // Uses the default start mode from Service for every action, including unknown or null
        // intents.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Decides for one reminder whether to notify now, wait for its stored next time, or move to
     * the next day, and always ends by arming an alarm when the reminder is enabled.
     */
    private void executeNotification(ReminderDataHelper.Reminder reminder){
        Calendar actualTime = Calendar.getInstance();
        // Set on every call, but only the branches that call insertNewReminder save it.
        reminder.setLastTimeAttempt(CalendarUtil.getStringFromDate(actualTime.getTime()));

        if(reminder.isEnabled()) {
            Calendar endTime = CalendarUtil.getTimeFromString(reminder.getEndTime());

            Intent _intent = new Intent(getApplicationContext(), ReminderService.class);
            _intent.setAction(REMINDER);
            _intent.putExtra(ReminderService.REMINDER_ID_EXTRA, reminder.getId());

            // The request code comes from the numeric id, so each reminder has its own
            // PendingIntent; parseInt throws NumberFormatException if the id is not a decimal int.
            // FLAG_ONE_SHOT lets the intent be sent once, and each run builds a new one.
            PendingIntent pendingIntent = PendingIntent.getService(getApplicationContext(),
                    Integer.parseInt(reminder.getId()), _intent,  PendingIntent.FLAG_ONE_SHOT);
            AlarmManager am = (AlarmManager)getApplicationContext().getSystemService(Context.ALARM_SERVICE);

            Calendar actualLastTime;

            // An empty next-notify time makes the reminder count as due now, because
            // actualLastTime then equals actualTime.
            if(reminder.getNextNotifyTime().isEmpty()){
                actualLastTime = Calendar.getInstance();
                actualLastTime.setTime(actualTime.getTime());
            }else{
                actualLastTime = CalendarUtil.getCalendarFromString(reminder.getNextNotifyTime());
            }

            Calendar dailyReminder = CalendarUtil.getTimeFromString(reminder.getDailyReminder());
            // This is the interval between notifications, taken from the daily-reminder time. Its
            // minute part alone gives, for example, 30 * 60 * 1000 = 1,800,000 ms; a PM hour adds
            // 12 hours. The int products stay far below overflow.
            long dailyReminderMillis = dailyReminder.get(Calendar.MINUTE) * 60 * 1000 +
                    (dailyReminder.get(Calendar.HOUR) + 12 * dailyReminder.get(Calendar.AM_PM)) * 60 * 60 * 1000;

            // Fires when now is not after the end time and not before the next-notify time; for
            // example, with the next time at 10:00, now 10:05 and the end at 18:00, it notifies
            // and the next alarm is now plus the interval.
            if((actualTime.before(endTime) || actualTime.equals(endTime)) && (actualTime.after(actualLastTime) || actualTime.equals(actualLastTime))){
                // Counts from the current clock, not from the previous scheduled time, so any
                // delay in firing moves all later alarms.
                long nextAlarm = System.currentTimeMillis() + dailyReminderMillis;
                setNextAlarm(pendingIntent, am, nextAlarm);

                Intent intent = new Intent(REMINDER);
                Bundle bundle = new Bundle();
                // Receivers get the whole reminder as a Parcelable inside a nested bundle, plus
                // its id as a plain extra.
                bundle.putParcelable(REMINDER_BUNDLE, reminder);
                intent.putExtra(REMINDER_BUNDLE, bundle);
                intent.putExtra(REMINDER_ID_EXTRA, reminder.getId());

                reminder.setLastNotifyTime(CalendarUtil.getStringFromDate(Calendar.getInstance().getTime()));
                reminder.setNextNotifyTime(CalendarUtil.getStringFromDate(new Date(nextAlarm)));
                // The new next-notify time is saved before the broadcast, so the next run compares
                // against it.
                ReminderDataHelper.insertNewReminder(getApplicationContext(), reminder);

                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);

                makeNotification(reminder.getText());
            }else if(actualTime.before(endTime) && actualTime.before(actualLastTime)){
                // Not yet due: re-arms the alarm for the stored next time without saving anything.
                setNextAlarm(pendingIntent, am, actualLastTime.getTimeInMillis());
            }else{
                // Reached when now is past the end time, or equals it while still before the
                // next-notify time.
                Calendar nextAlarm = Calendar.getInstance();
                try {
                    // Parses the start time with the default-locale date format; a ParseException
                    // is only logged, and scheduling below goes on regardless.
                    Date d = DateFormat.getDateInstance().parse(reminder.getStartTime());
                    nextAlarm.setTime(d);
                    endTime.set(Calendar.HOUR, nextAlarm.get(Calendar.HOUR));
                    endTime.set(Calendar.MINUTE, nextAlarm.get(Calendar.MINUTE));
                    endTime.set(Calendar.SECOND, 0);
                }catch (ParseException e){
                    Log.e(ReminderService.class.getName(), "Can't parse date. " + reminder.getStartTime());
                }

                // Next day's start: the start time plus 24 * 60 * 60 * 1000 = 86,400,000 ms, saved
                // as the next-notify time so the next run waits for it.
                long nextAlarmMillis = CalendarUtil.getTimeFromString(reminder.getStartTime()).getTimeInMillis() + 24 * 60 * 60 * 1000;

                reminder.setNextNotifyTime(CalendarUtil.getStringFromDate(new Date(nextAlarmMillis)));
                ReminderDataHelper.insertNewReminder(getApplicationContext(), reminder);

                setNextAlarm(pendingIntent, am, nextAlarmMillis);
            }
        }
    }

    private void setNextAlarm(PendingIntent pendingIntent, AlarmManager am, long nextAlarm){

            // RTC_WAKEUP takes wall-clock millis and wakes the device; from KitKat on, set may be
            // deferred or batched, so setExact keeps the requested time.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                am.set(AlarmManager.RTC_WAKEUP, nextAlarm, pendingIntent);
            }else {
                am.setExact(AlarmManager.RTC_WAKEUP, nextAlarm, pendingIntent);
            }
    }

    private void makeNotification(String text){
        // A short toast from the application context.
        Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }
    @Override
    public void onDestroy() {
        // Each receiver registered in onCreate is removed here, before the superclass teardown.
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(notificationBarReceiver);
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(sonyDevicesStateReceiver);
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(motoactvStateReceiver);
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(pebbleStateReceiver);

        super.onDestroy();
    }
}
