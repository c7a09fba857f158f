/*
 * Lists the notes handed over from the Smartwatch service and forwards deletions back to it. The
 * screen is built only when the launching intent carries MANAGE_NOTIFICATIONS_ACTION; any other
 * action finishes it at once. Each notification arrives as its own extra under a key containing a
 * shared prefix. It is placed in an array at its own position, with the array sized by a count
 * extra, and the ordered list is given to the base class and the list adapter.
 */
package ru.renlavan.weardevice.sony.smartwatch.notes.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import java.util.LinkedList;
import java.util.List;

import ru.renlavan.weardevice.sony.smartwatch.notes.R;
import ru.renlavan.weardevice.sony.smartwatch.notes.adapters.NotificationsListAdapter;
import ru.renlavan.weardevice.sony.smartwatch.notes.receivers.SonyAddOnService;
import ru.renlavan.weardevice.sony.smartwatch.notes.services.ReminderService;
import ru.renlavan.weardevice.sony.smartwatch.notes.ui.MotoactvNotificationsListManagmentActivity.Notification;
import ru.renlavan.weardevice.sony.smartwatch.notes.util.BasicNotificationManagment;

import unnamed.LogCatBroadcaster;

public class SmartwatchNotificationsListManagementActivity extends BasicNotificationManagment {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogCatBroadcaster.start(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_list);
        setTitle("Smartwatch notes");
        if (getIntent() != null) {
            if (MANAGE_NOTIFICATIONS_ACTION.equals(getIntent().getAction())) {
                setContainer((ListView) findViewById(R.id.notification_list_container));
                Intent intent = getIntent();
                Bundle extras = intent.getExtras();
                setNotifications(new LinkedList<Notification>());
                // The array length comes from MANAGED_LIST_ITEM_SIZE, or 0 without extras, and
                // each item is stored at its getPosition index, which must lie between 0 and size
                // minus 1. Example: size 3 with items at positions 2, 0 and 1 yields them in order
                // 0, 1, 2, and a position with no matching extra leaves a null slot.
                Notification[] managedList = new Notification[extras != null ? extras.getInt(SonyAddOnService.MANAGED_LIST_ITEM_SIZE) : 0];
                if (extras != null && extras.keySet() != null) {
                    for (String key : extras.keySet()) {
                        // Because contains is used, the prefix may appear anywhere in the key;
                        // extras whose keys lack it are skipped.
                        if (key.contains(SonyAddOnService.MANAGED_LIST_ITEM_KEY_PREFIX)) {
                            Notification nf = (Notification) extras.get(key);
                            managedList[nf.getPosition()] = nf;
                        }
                    }
                }
                List<Notification> list = new LinkedList<>();
                for (int i = 0; i < managedList.length; i++) {
                    list.add(managedList[i]);
                }
                setNotifications(list);
                // The adapter is built from the list read back through getNotifications, together
                // with this activity.
                getContainer().setAdapter(new NotificationsListAdapter(getNotifications(), this));
            } else {
                finish();
            }
        }
    }

    @Override
    public void removingListEmpty() {

    }

    @Override
    public void onDelete(Notification notification) {
        // Deletion is delegated to SonyAddOnService using the ReminderService action and extra
        // names, and the item is identified by its friend key, not by its list position.
        Intent intent = new Intent(getApplicationContext(), SonyAddOnService.class);
        intent.setAction(ReminderService.DELETE_REMINDER);
        intent.putExtra(ReminderService.REMINDER_ID_EXTRA, notification.getFriendKey());
        getApplicationContext().startService(intent);
    }
}
