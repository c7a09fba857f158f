/*
 * Checks that PebbleStateReceiver forwards both a fired reminder and quick-bar text to the Pebble
 * app only when a Pebble is present. The test makes one present by registering the Pebble app's
 * content provider. sentToPebble reads back every Pebble broadcast the application has sent so far
 * and unpacks its single JSON object.
 */
package ru.renlavan.weardevice.sony.smartwatch.notes.receivers;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.getpebble.android.host.PebbleStateProvider;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import ru.renlavan.weardevice.sony.smartwatch.notes.Index;
import ru.renlavan.weardevice.sony.smartwatch.notes.IndexTest;
import ru.renlavan.weardevice.sony.smartwatch.notes.R;
import ru.renlavan.weardevice.sony.smartwatch.notes.services.ReminderService;
import ru.renlavan.weardevice.sony.smartwatch.notes.services.ReminderServiceTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class PebbleStateReceiverTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        // Resets the clock and shared state so the stored reminder is inside its active window
        // when fired.
        IndexTest.freshApp();
        app = RuntimeEnvironment.getApplication();
    }

    /** The notifications sent to the Pebble app, each as its one JSON object. */
    public static List<JSONObject> sentToPebble() throws Exception {
        List<JSONObject> sent = new ArrayList<JSONObject>();
        // Broadcasts are listed in send order and accumulate over the test, so a second call
        // returns the earlier alert again, first.
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("com.getpebble.action.SEND_NOTIFICATION".equals(intent.getAction())) {
                assertEquals("PEBBLE_ALERT", intent.getStringExtra("messageType"));
                JSONArray data = new JSONArray(intent.getStringExtra("notificationData"));
                // Every alert must carry exactly one notification object.
                assertEquals(1, data.length());
                sent.add(data.getJSONObject(0));
            }
        }
        return sent;
    }

    @Test
    public void firedReminderAndQuickBarTextReachAConnectedPebble() throws Exception {
        // Registering this provider is the only setup the test below lacks, and with it the alert
        // goes out.
        Robolectric.setupContentProvider(PebbleStateProvider.class, "com.getpebble.android.provider");
        ReminderServiceTest.run(ReminderService.REMINDER, IndexTest.store("Milk", "buy milk", true));
        List<JSONObject> sent = sentToPebble();
        assertEquals(1, sent.size());
        assertEquals("Milk", sent.get(0).getString("title"));
        assertEquals("buy milk", sent.get(0).getString("body"));

        Index index = Robolectric.buildActivity(Index.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        View send = index.findViewById(R.id.action_bar_send_to_watch);
        // With a Pebble present, the send-to-watch button is shown.
        assertEquals(View.VISIBLE, send.getVisibility());
        EditText quick = (EditText) index.findViewById(R.id.action_bar_quick_note);
        quick.setText("eggs");
        send.performClick();
        idleMainLooper();
        sent = sentToPebble();
        assertEquals(2, sent.size());
        // The title is the app name, the receiver's fallback for a send without a title extra.
        assertEquals(app.getString(R.string.app_name), sent.get(1).getString("title"));
        assertEquals("eggs", sent.get(1).getString("body"));
        // Sending clears the quick bar.
        assertEquals("", quick.getText().toString());
    }

    @Test
    public void nothingIsSentWithoutAPebble() throws Exception {
        ReminderServiceTest.run(ReminderService.REMINDER, IndexTest.store("Milk", "buy milk", true));
        // Calls the receiver directly with shared text, so both paths are checked without a
        // provider.
        new PebbleStateReceiver().onReceive(app, new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "eggs"));
        assertTrue(sentToPebble().isEmpty());
    }
}
