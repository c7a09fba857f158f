/*
 * Tests how ReminderService schedules and fires reminders. run starts the service with an action
 * and a reminder id, then drains the main looper. Results are read from the stored reminder, the
 * shadow AlarmManager, the latest toast and the shadow NotificationManager, where a reminder's
 * notification is posted under its id parsed as an int. A due reminder shows a toast and a
 * notification, is rescheduled, and starts both watch services. One that is not yet due, or is
 * past its window, is only scheduled, and a disabled one leaves nothing behind.
 */
package ru.renlavan.weardevice.sony.smartwatch.notes.services;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import ru.renlavan.weardevice.sony.smartwatch.notes.IndexTest;
import ru.renlavan.weardevice.sony.smartwatch.notes.datahelpers.ReminderDataHelper;
import ru.renlavan.weardevice.sony.smartwatch.notes.receivers.OnBootReceiver;
import ru.renlavan.weardevice.sony.smartwatch.notes.util.CalendarUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class ReminderServiceTest {

    private Application app;
    private NotificationManager notifications;
    private ShadowAlarmManager alarms;

    @Before
    public void setUp() throws Exception {
        IndexTest.freshApp();
        app = RuntimeEnvironment.getApplication();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * Public and static so that MotoactvServiceTest can fire a reminder the same way.
     */
    public static void run(String action, String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReminderService.class).setAction(action)
                .putExtra(ReminderService.REMINDER_ID_EXTRA, id);
        Robolectric.buildService(ReminderService.class, intent).create().startCommand(0, 1);
        idleMainLooper();
    }

    private static long minutesFromNow(long millis) {
        // Rounds to whole minutes so the run's delay is absorbed; for example, 45 minutes less 30
        // ms is 44.9995, which rounds to 45.
        return Math.round((millis - System.currentTimeMillis()) / 60000.0);
    }

    @Test
    public void firesInsideItsWindow() {
        String id = IndexTest.store("Shop", "milk\neggs", true);
        run(ReminderService.REMINDER, id);

        ReminderDataHelper.Reminder stored = ReminderDataHelper.getReminderForId(app, id);
        // Stored to the minute.
        assertEquals(45, minutesFromNow(CalendarUtil.getCalendarFromString(stored.getNextNotifyTime()).getTimeInMillis()), 1);
        assertEquals(45, minutesFromNow(alarms.peekNextScheduledAlarm().getTriggerAtMs()));
        // A wake-up alarm, so the reminder fires even while the device sleeps.
        assertEquals(AlarmManager.RTC_WAKEUP, alarms.peekNextScheduledAlarm().getType());
        // The toast shows the reminder's text as stored, newline included.
        assertEquals("milk\neggs", ShadowToast.getTextOfLatestToast());

        // The notification's id is the reminder id parsed as an int.
        Notification notification = shadowOf(notifications).getNotification(Integer.parseInt(id));
        // One text line for each line of "milk\neggs".
        assertEquals(2, notification.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES).length);
        // Tapping the notification opens the reminder through NAVIGATE_TO_REMINDER with its id.
        Intent open = shadowOf(notification.contentIntent).getSavedIntents()[0];
        assertEquals(ReminderService.NAVIGATE_TO_REMINDER, open.getAction());
        assertEquals(id, open.getStringExtra(ReminderService.REMINDER_ID_EXTRA));

        // The Sony and MOTOACTV receivers each start their service with the broadcast itself, which
        // the second one retargets after the first; Android copies it at each start.
        assertEquals(2, shadowOf(app).getAllStartedServices().size());
        Intent moto = shadowOf(app).getNextStartedService();
        assertEquals(MotoactvService.class.getName(), moto.getComponent().getClassName());
        assertEquals(ReminderService.REMINDER, moto.getAction());
    }

    @Test
    public void schedulesWithoutFiringOutsideTheDueTime() {
        // Not yet due: the alarm is set for the stored next time.
        ReminderDataHelper.Reminder later = ReminderDataHelper.getReminderForId(app, IndexTest.store("Later", "x", true));
        Calendar nextTime = CalendarUtil.getTimeFromString("18:00");
        // Storing a next time in the stored format makes the service schedule that time instead of
        // firing now.
        later.setNextNotifyTime(CalendarUtil.getStringFromDate(nextTime.getTime()));
        ReminderDataHelper.insertNewReminder(app, later);
        run(ReminderService.REMINDER, later.getId());
        // Compared at minute resolution, as the millisecond parts differ.
        assertEquals(nextTime.getTimeInMillis() / 60000, alarms.peekNextScheduledAlarm().getTriggerAtMs() / 60000);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());

        // After its window: tomorrow's start.
        ReminderDataHelper.Reminder closed = ReminderDataHelper.getReminderForId(app, IndexTest.store("Closed", "y", true));
        // Ends the window at 11:00; the expected alarm is at 10:00 tomorrow.
        closed.setEndTime("11:00");
        ReminderDataHelper.insertNewReminder(app, closed);
        run(ReminderService.REMINDER, closed.getId());
        Calendar tomorrow = CalendarUtil.getTimeFromString("10:00");
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // Entry 0 is the Later alarm, so this reminder's alarm is entry 1.
        assertEquals(2, alarms.getScheduledAlarms().size());
        assertEquals(tomorrow.getTimeInMillis() / 60000, alarms.getScheduledAlarms().get(1).getTriggerAtMs() / 60000);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void disabledReminderDoesNothing() {
        String id = IndexTest.store("Off", "z", false);
        run(ReminderService.REMINDER, id);
        assertNull(alarms.peekNextScheduledAlarm());
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        // The next notify time stays empty when nothing was scheduled.
        assertEquals("", ReminderDataHelper.getReminderForId(app, id).getNextNotifyTime());
    }

    @Test
    public void repeatIntervalCountsAfternoonHours() {
        ReminderDataHelper.Reminder reminder = ReminderDataHelper.getReminderForId(app, IndexTest.store("Long", "w", true));
        // A repeat of 13:00 means thirteen hours, so the alarm is 780 minutes away; an hour past
        // 12 must still count in full.
        reminder.setDailyReminder("13:00");
        ReminderDataHelper.insertNewReminder(app, reminder);
        run(ReminderService.REMINDER, reminder.getId());
        assertEquals(13 * 60, minutesFromNow(alarms.peekNextScheduledAlarm().getTriggerAtMs()));
    }

    @Test
    public void deleteCancelsTheNotification() {
        String id = IndexTest.store("Shop", "milk", true);
        run(ReminderService.REMINDER, id);
        assertNotNull(shadowOf(notifications).getNotification(Integer.parseInt(id)));

        // Deleting the reminder removes the notification posted under the same id.
        run(ReminderService.DELETE_REMINDER, id);
        assertNull(shadowOf(notifications).getNotification(Integer.parseInt(id)));
    }

    @Test
    public void bootFiresEveryReminder() {
        String first = IndexTest.store("One", "a", true);
        String second = IndexTest.store("Two", "b", true);
        // The boot receiver starts one ALL_REMINDERS run, and that run fires every stored
        // reminder.
        new OnBootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ReminderService.ALL_REMINDERS, started.getAction());

        Robolectric.buildService(ReminderService.class, started).create().startCommand(0, 1);
        idleMainLooper();
        assertNotNull(shadowOf(notifications).getNotification(Integer.parseInt(first)));
        assertNotNull(shadowOf(notifications).getNotification(Integer.parseInt(second)));
    }
}
