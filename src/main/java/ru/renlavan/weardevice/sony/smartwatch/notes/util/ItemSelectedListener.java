package ru.renlavan.weardevice.sony.smartwatch.notes.util;

public interface ItemSelectedListener {
    
    public void onCollectionItemLongClick(long id);
    
    public void clickOnRemindersListItem(long id);

}
