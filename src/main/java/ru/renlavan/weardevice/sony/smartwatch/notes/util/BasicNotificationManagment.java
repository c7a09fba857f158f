/*
 * Base activity for a notification list in which long-pressing rows selects them and a contextual
 * action mode offers delete and copy to clipboard. Notifications sit in a map keyed by their
 * friend key with "caller" removed. Selection is tracked in three places together: the parent
 * controller's selected ids, the selectedView map of row views, and the list adapter's selected
 * positions. Subclasses perform the real deletion and react when the mode ends. setContainer must
 * run before any long press, since it installs the listener and the later handlers read container.
 */
package ru.renlavan.weardevice.sony.smartwatch.notes.util;

import android.content.ClipData;
import android.content.Context;
import android.os.Build;
import android.text.ClipboardManager;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import ru.renlavan.weardevice.sony.smartwatch.notes.R;
import ru.renlavan.weardevice.sony.smartwatch.notes.adapters.NotificationsListAdapter;
import ru.renlavan.weardevice.sony.smartwatch.notes.ui.ActionBarWithSelectionController;
import ru.renlavan.weardevice.sony.smartwatch.notes.ui.MotoactvNotificationsListManagmentActivity.Notification;

public abstract class BasicNotificationManagment extends ActionBarWithSelectionController {
    
    public final static String MANAGE_NOTIFICATIONS_ACTION = "ru.renlavan.weardevice.sony.smartwatch.notes.ui.MANAGE_NOTIFICATIONS_ACTION";
    
    /**
     * Actions look entries up by the selected row id's decimal string. Only entries whose stripped
     * key equals a row id can therefore be deleted or copied.
     */
    private Map<String, Notification> notifications = new HashMap<String, Notification>();
    
    private ListView container;
    
    /**
     * Highlighted row views by row id, kept so onActionModeFinished can clear each highlight.
     */
    private Map<Long, View> selectedView = new HashMap<Long, View>();
    
    public abstract void onDelete(Notification notification);
    
    public abstract void removingListEmpty();
    
    @Override
    public void onCollectionItemLongClick(long id) {
        super.onCollectionItemLongClick(id);
        // Copy handles a single note only, so it is hidden whenever more than one item is
        // selected. Deselecting the last item has already closed the mode, so there is no menu.
        if(this.getActionMode() == null)
            return;
        if(this.getSelectedItems().size()>1)
            this.getActionMode().getMenu().findItem(R.id.menu_copy_to_cliboard).setVisible(false);
        else
            this.getActionMode().getMenu().findItem(R.id.menu_copy_to_cliboard).setVisible(true);
    }
    
    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        super.onCreateActionMode(mode, menu);
        MenuInflater inflater = mode.getMenuInflater();
        inflater.inflate(R.menu.notification_managment_action_bar, menu);
        
        return true;
    }
    
    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning false reports the menu as unchanged. The visibility of the copy item is
        // managed in onCollectionItemLongClick instead.
        return false;
    }
    
    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        if(item.getItemId() == R.id.menu_delete){
            // Each selected entry goes to the subclass's onDelete when present and is then dropped
            // from the map. The list is then rebuilt with a fresh adapter over the remaining
            // values.
            for(Long key: getSelectedItems()){
                Notification notification = notifications.get(key.toString());
                if(notification!=null) this.onDelete(notifications.get(key.toString()));
                notifications.remove(key.toString());
            }
            container.setAdapter(new NotificationsListAdapter(getNotifications(), this));
            container.invalidate();
        }else if(item.getItemId() == R.id.menu_copy_to_cliboard){
            // Before Honeycomb only the text clipboard exists, so only the body is copied. Later
            // versions put a ClipData on the clipboard, using the title as its label. Only the
            // first selected item is copied, which is why copy is hidden when several are
            // selected.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(notifications.get(getSelectedItems().get(0).toString()).getBody());
            }else {
                android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(notifications.get(getSelectedItems().get(0).toString()).getTitle(), notifications.get(getSelectedItems().get(0).toString()).getBody());
                clipboard.setPrimaryClip(clip);
            } 
            Log.shortToast(getApplicationContext(), getString(R.string.copied_to_clipboard));
        }
        // Finishing the mode after either action leads to onActionModeFinished, which clears the
        // highlights and calls removingListEmpty.
        mode.finish();
        return false;
    }
    
    @Override
    public void onActionModeFinished(ActionMode mode) {
        super.onActionModeFinished(mode);
        // Un-highlights every stored row view and then empties the map, so the next selection
        // starts clean.
        for(Long key: selectedView.keySet()){
            View view = selectedView.get(key);
            view.findViewById(R.id.reminders_list_item).setSelected(false);
        }
        selectedView.clear();
        removingListEmpty();
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen closes the activity, so any selection in progress is lost.
        finish();
    }
    
    class SelectionLongClickListener implements AdapterView.OnItemLongClickListener{
        
        private final BasicNotificationManagment owner = BasicNotificationManagment.this;
        
        @Override
        public boolean onItemLongClick(AdapterView<?> adapterView,
                View view, 
                int position, 
                long id) {
            // A long press toggles the row. On a selected row it removes the row from the view map
            // and the adapter positions and clears its highlight; otherwise it adds the row to
            // both and highlights it.
            if(owner.selectedView.containsKey(id)){
                owner.selectedView.remove(id);
                
                NotificationsListAdapter adapter = (NotificationsListAdapter)owner.getContainer().getAdapter();
                adapter.removeSelectedPosition(position);
                
                view.findViewById(R.id.reminders_list_item).setSelected(false);
            }else{
                owner.selectedView.put(id, view);
                
                NotificationsListAdapter adapter = (NotificationsListAdapter)owner.getContainer().getAdapter();
                adapter.addSelectdPosition(position);
                
                view.findViewById(R.id.reminders_list_item).setSelected(true);
            }
            // Passes the press on to the base controller, which updates its selected ids and,
            // through the override above, the copy item's visibility.
            owner.onCollectionItemLongClick(id);
            
            return true;
        }
    }
    
    public ListView getContainer() {
        return container;
    }
    
    
    public void setContainer(ListView container) {
        this.container = container;
        container.setOnItemLongClickListener(new SelectionLongClickListener());
    }
    
    public List<Notification> getNotifications() {
        // Returns a new list, so callers can change it without touching the map. Its order follows
        // HashMap iteration.
        List<Notification> notifications = new LinkedList<Notification>();
        notifications.addAll(this.notifications.values());
        return notifications;
    }
    
    
    /**
     * Replaces the whole map. A friend key of "caller42" is stored under "42", and when two keys
     * strip to the same text, the later notification wins.
     */
    public void setNotifications(List<Notification> notifications) {
        this.notifications.clear();
        for(Notification notification: notifications){
            this.notifications.put(notification.getFriendKey().replace("caller", ""), notification);
        }
    }
    
}
