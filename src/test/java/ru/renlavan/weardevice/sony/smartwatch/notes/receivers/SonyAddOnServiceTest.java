/*
 * Exercises SonyAddOnService against HostProvider content providers registered at the Sony
 * authorities. It covers registration, turning fired reminders, shared text and Gmail
 * notifications into watch events, the watch's open and delete actions, and the on-phone list of
 * events. host must be set up before any service call, and the registration request must run
 * before any event is written. Intents that SonyDevicesStateReceiver or the app start are only
 * recorded, so hostSends and the tests run each recorded start through a fresh service instance.
 */
package ru.renlavan.weardevice.sony.smartwatch.notes.receivers;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ListView;

import com.sonyericsson.extras.liveware.aef.notification.Notification;
import com.sonyericsson.extras.liveware.aef.notification.Notification.Event;
import com.sonyericsson.extras.liveware.aef.notification.Notification.EventColumns;
import com.sonyericsson.extras.liveware.aef.registration.Registration;
import com.sonyericsson.extras.liveware.extension.util.ExtensionService;
import com.sonyericsson.extras.liveware.host.HostProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import ru.renlavan.weardevice.sony.smartwatch.notes.Index;
import ru.renlavan.weardevice.sony.smartwatch.notes.IndexTest;
import ru.renlavan.weardevice.sony.smartwatch.notes.R;
import ru.renlavan.weardevice.sony.smartwatch.notes.datahelpers.ReminderDataHelper;
import ru.renlavan.weardevice.sony.smartwatch.notes.services.ReminderService;
import ru.renlavan.weardevice.sony.smartwatch.notes.settings.SonySmartWatchSettings;
import ru.renlavan.weardevice.sony.smartwatch.notes.ui.SmartwatchNotificationsListManagementActivity;
import ru.renlavan.weardevice.sony.smartwatch.notes.util.SystemUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class SonyAddOnServiceTest {

    /** Records the registration outcome that the extension is told of. */
    public static class RecordingService extends SonyAddOnService {
        /**
         * Static so the test can read the result after the Robolectric-built instance has run; it
         * stays null until a registration result arrives.
         */
        static Boolean registered;

        @Override
        public void onRegisterResult(boolean result) {
            // super runs first, so the service's own handling completes before the result is
            // recorded.
            super.onRegisterResult(result);
            registered = result;
        }
    }

    private Application app;

    @Before
    public void setUp() throws Exception {
        IndexTest.freshApp();
        app = RuntimeEnvironment.getApplication();
        host();
    }

    /** The Sony host's registration and notification tables. */
    public static void host() {
        // One HostProvider class backs both authorities, so registration rows and notification
        // events go to providers the tests can query.
        Robolectric.setupContentProvider(HostProvider.class, Registration.AUTHORITY);
        Robolectric.setupContentProvider(HostProvider.class, Notification.AUTHORITY);
    }

    /** The host's request, through the receiver that hands it on to the service. */
    private void hostSends(Intent request) {
        // The receiver only starts the service. The recorded start intent is then run through a
        // real SonyAddOnService, and posted tasks are drained.
        new SonyDevicesStateReceiver().onReceive(app, request);
        Robolectric.buildService(SonyAddOnService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        idleMainLooper();
    }

    private void register() {
        hostSends(new Intent(ExtensionService.REGISTER_REQUEST));
    }

    public static Cursor events() {
        // Returns all events, in whatever order the provider gives them.
        return RuntimeEnvironment.getApplication().getContentResolver().query(Event.URI, null, null, null, null);
    }

    /**
     * Builds the intent a fired reminder carries: a Bundle under REMINDER_BUNDLE holding the
     * Reminder under the same key, as PebbleStateReceiver reads it, plus the id extra.
     */
    private static Intent fired(String id) {
        ReminderDataHelper.Reminder reminder = ReminderDataHelper.getReminderForId(RuntimeEnvironment.getApplication(), id);
        Bundle bundle = new Bundle();
        bundle.putParcelable(ReminderService.REMINDER_BUNDLE, reminder);
        return new Intent(ReminderService.REMINDER).putExtra(ReminderService.REMINDER_BUNDLE, bundle)
                .putExtra(ReminderService.REMINDER_ID_EXTRA, id);
    }

    /**
     * Fails unless exactly one event exists, then returns its row id.
     */
    private long onlyEventId() {
        Cursor cursor = events();
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        return cursor.getLong(cursor.getColumnIndex(EventColumns._ID));
    }

    @Test
    public void registrationRequestRegistersTheExtensionAndItsSource() {
        Intent request = new Intent(app, RecordingService.class).setAction(ExtensionService.REGISTER_REQUEST);
        // Runs the registration directly on the recording subclass rather than through the
        // receiver.
        Robolectric.buildService(RecordingService.class, request).create().startCommand(0, 1);
        assertEquals(Boolean.TRUE, RecordingService.registered);

        Cursor extension = app.getContentResolver().query(Registration.Extension.URI, null, null, null, null);
        assertTrue(extension.moveToFirst());
        // The host records SonySmartWatchSettings as the configuring activity, and that screen
        // must contain the third-party share preference.
        assertEquals(SonySmartWatchSettings.class.getName(),
                extension.getString(extension.getColumnIndex("configurationActivity")));
        Cursor source = app.getContentResolver().query(Notification.Source.URI, null, null, null, null);
        assertTrue(source.moveToFirst());
        // The notification source is keyed by EXTENSION_SPECIFIC_ID.
        assertEquals(SonyAddOnService.EXTENSION_SPECIFIC_ID, source.getString(source.getColumnIndex("extension_specific_id")));
        assertNotNull(Robolectric.buildActivity(SonySmartWatchSettings.class).setup().get()
                .findPreference(app.getString(R.string.preference_wear_devices_allow_third_part_share)));
    }

    @Test
    public void remindersTextAndGmailBecomeEvents() {
        register();
        String id = IndexTest.store("Milk", "buy milk", true);
        // The same reminder arrives twice, once through the receiver and once straight to the
        // service, yet only one event row results.
        new SonyDevicesStateReceiver().onReceive(app, fired(id));
        Robolectric.buildService(SonyAddOnService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        Robolectric.buildService(SonyAddOnService.class, fired(id)).create().startCommand(0, 1);
        Cursor cursor = events();
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        assertEquals("Milk", cursor.getString(cursor.getColumnIndex(EventColumns.DISPLAY_NAME)));
        assertEquals("buy milk", cursor.getString(cursor.getColumnIndex(EventColumns.MESSAGE)));
        // The event's friend key is the reminder id, and action_2 below opens Index with that id.
        assertEquals(id, cursor.getString(cursor.getColumnIndex(EventColumns.FRIEND_KEY)));

        hostSends(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "eggs"));
        // Only notifications whose caller is the Gmail package become events; the one from
        // com.other.app is dropped.
        hostSends(new Intent("show_notification").putExtra("caller", "com.google.android.gm").putExtra("thicker_text", "New mail"));
        hostSends(new Intent("show_notification").putExtra("caller", "com.other.app").putExtra("thicker_text", "Other"));
        // Shared-text and notification events have friend keys starting with caller, which this
        // filter uses to exclude the reminder event; ordering by _ID lists them as written.
        cursor = app.getContentResolver().query(Event.URI, null, EventColumns.FRIEND_KEY + " LIKE 'caller%'", null, EventColumns._ID);
        assertEquals(2, cursor.getCount());
        cursor.moveToFirst();
        // Shared text is titled Share note on the watch.
        assertEquals("Share note", cursor.getString(cursor.getColumnIndex(EventColumns.DISPLAY_NAME)));
        assertEquals("eggs", cursor.getString(cursor.getColumnIndex(EventColumns.MESSAGE)));
        cursor.moveToNext();
        assertEquals("com.google.android.gm", cursor.getString(cursor.getColumnIndex(EventColumns.DISPLAY_NAME)));
        assertEquals("New mail", cursor.getString(cursor.getColumnIndex(EventColumns.MESSAGE)));
    }

    @Test
    public void withoutARegisteredSourceNoEventIsWritten() {
        hostSends(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "eggs"));
        // No registration ran, so nothing is written and no error surfaces.
        assertEquals(0, events().getCount());
    }

    @Test
    public void watchActionsDeleteOrOpenTheEvent() {
        register();
        String id = IndexTest.store("Milk", "buy milk", true);
        Robolectric.buildService(SonyAddOnService.class, fired(id)).create().startCommand(0, 1);
        // action_2 opens Index for the event's reminder, naming the activity by its component.
        hostSends(new Intent(ExtensionService.VIEW_EVENT_DETAIL).putExtra("action", "action_2")
                .putExtra("event_id", (int) onlyEventId()));
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(Index.class.getName(), open.getComponent().getClassName());
        assertEquals(id, open.getStringExtra(ReminderService.REMINDER_ID_EXTRA));

        // action_1 deletes the event.
        hostSends(new Intent(ExtensionService.VIEW_EVENT_DETAIL).putExtra("action", "action_1")
                .putExtra("event_id", (int) onlyEventId()));
        assertEquals(0, events().getCount());

        hostSends(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "eggs"));
        // A shared-text event has no reminder to open, so action_2 shows the cannot-open toast
        // instead.
        hostSends(new Intent(ExtensionService.VIEW_EVENT_DETAIL).putExtra("action", "action_2")
                .putExtra("event_id", (int) onlyEventId()));
        assertEquals(app.getString(R.string.log_cant_open_external_package), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void manageNotesListsDeletesAndCopiesEvents() {
        register();
        String milk = IndexTest.store("Milk", "buy milk", true);
        String bread = IndexTest.store("Bread", "buy bread", true);
        Robolectric.buildService(SonyAddOnService.class, fired(milk)).create().startCommand(0, 1);
        Robolectric.buildService(SonyAddOnService.class, fired(bread)).create().startCommand(0, 1);

        PackageInfo watchApp = new PackageInfo();
        watchApp.packageName = SystemUtil.SONY_SW2_PACKAGE;
        // The Sony watch package is installed before Index launches. The manage item's click then
        // starts SonyAddOnService, and running that start opens the management activity.
        shadowOf(app.getPackageManager()).installPackage(watchApp);
        Index index = Robolectric.buildActivity(Index.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        shadowOf(index).clickMenuItem(R.id.menu_manage_totes_on_smartwatch);
        Robolectric.buildService(SonyAddOnService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        SmartwatchNotificationsListManagementActivity manage = Robolectric.buildActivity(
                SmartwatchNotificationsListManagementActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        idleMainLooper();
        ListView list = (ListView) manage.findViewById(R.id.notification_list_container);
        assertEquals(2, list.getAdapter().getCount());

        // Item ids are reminder ids, so the row whose id equals milk is Milk's; this does not rely
        // on the two rows' order.
        int milkAt = Long.toString(list.getAdapter().getItemId(0)).equals(milk) ? 0 : 1;
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(milkAt), milkAt, list.getAdapter().getItemId(milkAt));
        assertEquals("1", manage.getActionMode().getTitle().toString());
        manage.onActionItemClicked(manage.getActionMode(), manage.getActionMode().getMenu().findItem(R.id.menu_copy_to_cliboard));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the event's message, not its title, on the clipboard.
        assertEquals("buy milk", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // A second long click deselects the only note and closes the mode, not the screen.
        for (int click = 0; click < 3; click++) {
            // Three toggles from no selection end with Milk selected and the mode open, which the
            // delete below needs.
            list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(milkAt), milkAt, list.getAdapter().getItemId(milkAt));
        }
        assertFalse(manage.isFinishing());
        manage.onActionItemClicked(manage.getActionMode(), manage.getActionMode().getMenu().findItem(R.id.menu_delete));
        // Delete drops the row from the list at once and starts a service whose run removes the
        // event, leaving only Bread's.
        assertEquals(1, list.getAdapter().getCount());
        Robolectric.buildService(SonyAddOnService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        Cursor left = events();
        assertEquals(1, left.getCount());
        left.moveToFirst();
        assertEquals(bread, left.getString(left.getColumnIndex(EventColumns.FRIEND_KEY)));
    }
}
