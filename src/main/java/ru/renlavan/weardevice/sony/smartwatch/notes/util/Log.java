/*
 * Same method names as android.util.Log, so logging calls compile against this class, plus two
 * helpers that show a toast.
 */
package ru.renlavan.weardevice.sony.smartwatch.notes.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Logging methods are intentionally no-ops; only the toast helpers do anything.
 */
public class Log {
    
    public static void d(String tag, String msg){
    }
    
    public static void e(String tag, String msg){
    }
    
    public static void e(String tag, String msg, Exception exception){
    }
    
    /**
     * Unlike the logging methods, both toast helpers show the message on screen. Use them only for
     * text meant for the user.
     */
    public static void longToast(Context context, String msg){
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
    
    public static void shortToast(Context context, String msg){
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void i(String tag, String msg) {
    }
    
}
