/*
 * Base activity that tracks a multi-selection of item ids through a contextual action mode. A long
 * click starts the mode if none is active, toggles the id in the selected list and shows the count
 * as the mode's title. When the mode ends, the stored mode and the selection are cleared and an
 * optional listener is told. Menu handling is left to subclasses; here prepare and item clicks
 * report nothing handled.
 */
package ru.renlavan.weardevice.sony.smartwatch.notes.ui;

import android.support.v4.app.FragmentActivity;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import java.util.ArrayList;
import java.util.List;

import ru.renlavan.weardevice.sony.smartwatch.notes.util.ActionModeStateListener;
import ru.renlavan.weardevice.sony.smartwatch.notes.util.ItemSelectedListener;

public class ActionBarWithSelectionController extends FragmentActivity implements ActionMode.Callback, ItemSelectedListener
{
	/**
	 * Holds one entry per selected id, since a second long click on the same id removes it.
	 */
	private List<Long> selectedItems= new ArrayList<Long>();
	
	private ActionMode actionMode;
	
	private ActionModeStateListener actionModeStateListener;
	
	@Override
	public boolean onCreateActionMode(final ActionMode mode, final Menu menu){
		// Kept so that later long clicks reuse the running mode instead of starting another.
		actionMode=mode;
		return true;
	}

	@Override
	public void onDestroyActionMode(ActionMode mode) {
		
	}

	@Override
	public void onCollectionItemLongClick(long item){
		if(actionMode==null){
			// startActionMode calls onCreateActionMode, which stores the mode in actionMode.
			this.startActionMode(this);
		}
		
		//update selected items
		if(selectedItems.contains(item)){
			// Boxing to Long makes this a removal by value rather than by index.
			selectedItems.remove(Long.valueOf(item));
		}
		else{
			selectedItems.add(item);
		}
	
		//updating title of action mode
		if(actionMode!=null){
			// For example, three selected ids give the title "3".
			actionMode.setTitle(selectedItems.size()+"");
		}
		
		// Removing the last selected id ends the action mode.
		if(selectedItems.size()==0){
			actionMode.finish();
		}
	}

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		return false;
	}

	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
		return false;
	}

	@Override
	public void onActionModeFinished(ActionMode mode) {
		super.onActionModeFinished(mode);
		
		// onActionModeFinished runs for every action mode of the activity; the selection is reset
		// only when this controller's mode was active.
		if(actionMode!=null){
			actionMode=null;
			selectedItems.clear();
		}
		
		if(actionModeStateListener!=null){
			actionModeStateListener.onActionModeFinished();
		}
	}

	public List<Long> getSelectedItems() {
		return selectedItems;
	}

	public void setSelectedItems(List<Long> selectedItems) {
		this.selectedItems = selectedItems;
	}

	public ActionMode getActionMode() {
		return actionMode;
	}

	public void setActionMode(ActionMode actionMode) {
		this.actionMode = actionMode;
	}

	public ActionModeStateListener getActionModeStateListener() {
		return actionModeStateListener;
	}

	public void setActionModeStateListener(
			ActionModeStateListener actionModeStateListener) {
		this.actionModeStateListener = actionModeStateListener;
	}

	@Override
	public void clickOnRemindersListItem(long item) {
	}
}
