/*
 * Starts ACRA crash reporting when the application process is created, using the report settings
 * given in the annotation.
 */
package ru.renlavan.weardevice.sony.smartwatch.notes;

import android.app.Application;

import org.acra.ACRA;
import org.acra.annotation.ReportsCrashes;

@ReportsCrashes(formKey = "", formUri = "http://crashreports.example/bugreport")
public class ApplicationIndex extends Application{
    @Override
    public void onCreate() {
		super.onCreate();
		ACRA.init(this);
    }
}
