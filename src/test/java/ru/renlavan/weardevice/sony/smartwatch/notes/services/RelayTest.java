/*
 * Tests that text shared by other apps, and notifications posted on the phone, are passed on to
 * the watch services. Shared text sent through ShareNoteToDeviceFromThirdParty or through
 * WearableDevicesNotificationService's SEND_ACTION must produce both service starts and one
 * broadcast, but only while the third-party share preference is on. NotificationListener and
 * NotificationService must each send a notification's ticker text and package to MotoactvService
 * as show_notification. setUp registers the Pebble state provider so that code querying it finds
 * one.
 */
package ru.renlavan.weardevice.sony.smartwatch.notes.services;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Process;
import android.preference.PreferenceManager;
import android.service.notification.StatusBarNotification;
import android.view.accessibility.AccessibilityEvent;

import com.getpebble.android.host.PebbleStateProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.renlavan.weardevice.sony.smartwatch.notes.IndexTest;
import ru.renlavan.weardevice.sony.smartwatch.notes.R;
import ru.renlavan.weardevice.sony.smartwatch.notes.util.ShareNoteToDeviceFromThirdParty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class RelayTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        IndexTest.freshApp();
        app = RuntimeEnvironment.getApplication();
        // Registers the provider under its authority so that queries made during the relay
        // resolve.
        Robolectric.setupContentProvider(PebbleStateProvider.class, "com.getpebble.android.provider");
    }

    private void allowThirdPartyShare(boolean allowed) {
        // The first half of each test shows the preference is off until this writes it.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(app.getString(R.string.preference_wear_devices_allow_third_part_share), allowed).commit();
    }

    /** Asserts that the text went to the Sony and MOTOACTV services and to the Pebble, or to none. */
    private void assertRelayed(boolean relayed) {
        idleMainLooper();
        // Counted before getNextStartedService removes an entry.
        int started = shadowOf(app).getAllStartedServices().size();
        Intent last = shadowOf(app).getNextStartedService();
        if (relayed) {
            // Both receivers start their service with the one broadcast, which the second retargets.
            assertEquals(2, started);
            // The recorded intent is the same object that was retargeted, so it names
            // MotoactvService and still carries both extras.
            assertEquals(MotoactvService.class.getName(), last.getComponent().getClassName());
            assertEquals("from another app", last.getStringExtra(Intent.EXTRA_TEXT));
            assertEquals("Title", last.getStringExtra(WearableDevicesNotificationService.NOTIFICATION_TITLE));
            assertEquals(1, shadowOf(app).getBroadcastIntents().size());
        } else {
            // Nothing started and nothing broadcast.
            assertNull(last);
            assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
        }
    }

    private Intent send(String action) {
        // Plain-text intent marked as coming from another package, with both the text and the
        // title extras the relay copies.
        return new Intent(action).setPackage("com.other.app").setType("text/plain").putExtra(Intent.EXTRA_TEXT, "from another app")
                .putExtra(WearableDevicesNotificationService.NOTIFICATION_TITLE, "Title");
    }

    @Test
    public void sharedTextIsRelayedOnlyWhileAllowed() {
        ShareNoteToDeviceFromThirdParty off = Robolectric.buildActivity(ShareNoteToDeviceFromThirdParty.class,
                send(Intent.ACTION_SEND)).setup().get();
        // The share activity finishes at once whether or not it relays.
        assertTrue(off.isFinishing());
        assertRelayed(false);

        allowThirdPartyShare(true);
        ShareNoteToDeviceFromThirdParty on = Robolectric.buildActivity(ShareNoteToDeviceFromThirdParty.class,
                send(Intent.ACTION_SEND)).setup().get();
        assertTrue(on.isFinishing());
        assertRelayed(true);
    }

    /** Runs the intent on a worker thread, as IntentService does. */
    private void handle(final Intent intent) throws Exception {
        final WearableDevicesNotificationService service =
                Robolectric.buildService(WearableDevicesNotificationService.class).create().get();
        // An array holds the worker's failure because the Runnable can only capture final locals.
        final Throwable[] failure = new Throwable[1];
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    service.onHandleIntent(intent);
                } catch (Throwable t) {
                    failure[0] = t;
                }
            }
        });
        worker.start();
        // Waits for the worker to finish, then rethrows anything it caught so assertion errors
        // inside the service still fail the test.
        worker.join();
        if (failure[0] != null) {
            throw new AssertionError(failure[0]);
        }
    }

    @Test
    public void sendActionIsRelayedOnlyWhileAllowed() throws Exception {
        handle(send(WearableDevicesNotificationService.SEND_ACTION));
        assertRelayed(false);

        allowThirdPartyShare(true);
        handle(send(WearableDevicesNotificationService.SEND_ACTION));
        assertRelayed(true);
    }

    private void assertForwarded(String text, String caller) {
        // The one intent goes to SonyAddOnService and then, retargeted, to MotoactvService.
        assertEquals(2, shadowOf(app).getAllStartedServices().size());
        // Entry 1 is the second start, made after the intent was retargeted.
        Intent forwarded = shadowOf(app).getAllStartedServices().get(1);
        assertEquals(MotoactvService.class.getName(), forwarded.getComponent().getClassName());
        assertEquals("show_notification", forwarded.getAction());
        // The extra key is spelled as the service expects.
        assertEquals(text, forwarded.getStringExtra("thicker_text"));
        assertEquals(caller, forwarded.getStringExtra("caller"));
    }

    @Test
    public void postedNotificationsAreForwardedWithTickerAndPackage() {
        Notification notification = new Notification();
        notification.tickerText = "New mail";
        NotificationListener listener = Robolectric.buildService(NotificationListener.class).create().get();
        // Posted for the Gmail package with uid 0, pid 0, post time 0 and no tag or group key;
        // only the ticker text is set on the notification.
        listener.onNotificationPosted(new StatusBarNotification("com.google.android.gm", "com.google.android.gm", 1,
                null, 0, 0, notification, Process.myUserHandle(), null, 0));
        assertForwarded("New mail", "com.google.android.gm");

        // Cleared so the accessibility path is counted on its own.
        shadowOf(app).clearStartedServices();
        // Through the accessibility route, the event's text takes the place of the ticker text.
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED);
        event.setPackageName("com.google.android.gm");
        event.getText().add("Second mail");
        Robolectric.buildService(NotificationService.class).create().get().onAccessibilityEvent(event);
        assertForwarded("Second mail", "com.google.android.gm");
    }
}
