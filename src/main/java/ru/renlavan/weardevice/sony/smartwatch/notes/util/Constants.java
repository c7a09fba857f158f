/*
 * Shared string keys and identifiers used for intents, extras and plug-in registration.
 */
package ru.renlavan.weardevice.sony.smartwatch.notes.util;

public class Constants {
	
	public static final String PLUGIN_PKG_NAME = "ru.renlavan.weardevice.sony.smartwatch.notes";
	
	/**
	 * ShareNoteToDeviceFromThirdParty uses this as the extra key carrying the sharing app's
	 * package name.
	 */
	public final static String NOTIFICATION_PACKAGE = "caller";
	public final static String NOTIFICATION_THICKER_TEXT = "thicker_text";
	
	public static final String NOTIFICATION_ACTION = "show_notification";
	
	public static final String NOTIFICATION_REFRESH_ACTION = "refresh_notification";
	
	/**
	 * The plug-in unique identifier: a UUID without dashes.
	 */
	public static final String PLUGIN_UUID = "2916a060-229f-11e3-8224-0800200c9a66".replace("-", "");
	
	
}
