/*
 * Orders notes newest first by parsing each timestamp string as epoch milliseconds. A non-numeric
 * timestamp makes compare throw NumberFormatException.
 */
package ru.renlavan.weardevice.sony.smartwatch.notes.util;

import java.util.Comparator;
import java.util.Date;

import ru.renlavan.weardevice.sony.smartwatch.notes.datahelpers.MotoactvDataHelper;

public class MotoactvNoteComporator implements Comparator<MotoactvDataHelper.Note>{
    
    @Override
    public int compare(MotoactvDataHelper.Note object1, MotoactvDataHelper.Note object2) {
        Date date1 = new Date(Long.parseLong(object1.getTimestamp()));
        Date date2 = new Date(Long.parseLong(object2.getTimestamp()));
        // The comparison is reversed, so a note stamped 2000 sorts before one stamped 1000.
        return date2.compareTo(date1);
    }
}
