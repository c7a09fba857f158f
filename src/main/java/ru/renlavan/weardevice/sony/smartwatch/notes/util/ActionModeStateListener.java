/*
 * Callbacks for when an action mode ends and when its items change.
 */
package ru.renlavan.weardevice.sony.smartwatch.notes.util;

public interface ActionModeStateListener {
    
    public void onActionModeFinished();
    
    public void onItemsChanged();

}
