/*
 * Supplies the registration data the Sony extension framework asks for: the API versions the
 * extension needs and the ContentValues that describe the extension and its notification source.
 * Only the notification API version is 1; the widget, control and sensor versions are 0. All icons
 * and text come from app resources through the stored context, so that context must stay usable
 * for as long as the framework calls these methods.
 */
package ru.renlavan.weardevice.sony.smartwatch.notes.util;

import android.content.ContentValues;
import android.content.Context;

import com.sonyericsson.extras.liveware.extension.util.ExtensionUtils;
import com.sonyericsson.extras.liveware.extension.util.registration.RegistrationInformation;

import java.util.ArrayList;
import java.util.List;

import ru.renlavan.weardevice.sony.smartwatch.notes.R;
import ru.renlavan.weardevice.sony.smartwatch.notes.receivers.SonyAddOnService;

public class RegistrationInfo extends RegistrationInformation {
	
	private Context mContext;
	
	public RegistrationInfo(final Context context) {
		mContext = context;
	}
	
	@Override
	public int getRequiredNotificationApiVersion() {
		return 1;
	}
	
	@Override
	public int getRequiredWidgetApiVersion() {
		return 0;
	}
	
	
	@Override
	public int getRequiredControlApiVersion() {
		return 0;
	}
	
	@Override
	public int getRequiredSensorApiVersion() {
		return 0;
	}
    
	@Override
	public ContentValues getExtensionRegistrationConfiguration() {
		final String largeIconUri = ExtensionUtils.getUriString(mContext,
				R.drawable.icon);
		
		final String extensionIconUri = ExtensionUtils.getUriString(mContext,
				R.drawable.icon);
		
		final String extensionIconUriBlackWhite = ExtensionUtils.getUriString(
				mContext, R.drawable.icn_18x18_black_white_sample_control);
		
		final ContentValues values = new ContentValues();
		values.put("configurationActivity",
		        ru.renlavan.weardevice.sony.smartwatch.notes.settings.SonySmartWatchSettings.class.getName());
		values.put("configurationText", mContext
				.getString(R.string.gkeep_settings));
		values.put("name",
				mContext.getString(R.string.app_name));
		values.put("extension_key",
		        SonyAddOnService.EXTENSION_KEY);
		values.put("iconLargeUri", largeIconUri);
		values.put("extensionIconUri",
				extensionIconUri);
		values.put("extensionIconUriBlackWhite",
				extensionIconUriBlackWhite);
		
		final int apiVersion = getRequiredNotificationApiVersion();
		values.put("notificationApiVersion",
				apiVersion);
		values.put("packageName",
				mContext.getPackageName());
		return values;
	}
	
	@Override
	public ContentValues[] getSourceRegistrationConfigurations() {
		List<ContentValues> configurations = new ArrayList<ContentValues>();
		configurations
				.add(getSourceRegistrationConfiguration(SonyAddOnService.EXTENSION_SPECIFIC_ID));
		return configurations
				.toArray(new ContentValues[configurations.size()]);
	}
	
	/**
	 * Declares two actions: action 1 carries the delete label and action 2 the open-reminder
	 * label, each with its own icon. The source is marked enabled. updateTime is stamped with the
	 * current time on every call, so two calls give different values.
	 */
	public ContentValues getSourceRegistrationConfiguration(String sourceId) {
		final String iconUri1 = ExtensionUtils.getUriString(mContext,
				R.drawable.icon);
		final String iconUri2 = ExtensionUtils.getUriString(mContext,
				R.drawable.icn_18x18_message_notification);
		final String iconUriBlackWhite = ExtensionUtils.getUriString(mContext,
				R.drawable.icn_18x18_black_white_message_notification);
		
		final String actionName1 = mContext.getString(R.string.action_delete);
		final String actionName2 = mContext.getString(R.string.action_open_reminder);
		final String textToSpeech = mContext.getString(R.string.text_to_speech);
		
		final ContentValues values = new ContentValues();
		
		values.put("action_1", actionName1);
		values.put("action_icon_1",
				ExtensionUtils.getUriString(mContext,
						R.drawable.toast_experience_nok));
		values.put("action_2", actionName2);
		values.put("action_icon_2",
				ExtensionUtils.getUriString(mContext,
						R.drawable.old_smartconnect_phone_device_icn));
		values.put("enabled", true);
		values.put("iconUri1", iconUri1);
		values.put("iconUri2", iconUri2);
		values.put("iconUriBlackWhite",
				iconUriBlackWhite);
		values.put("updateTime",
				System.currentTimeMillis());
		values.put("name",
				mContext.getString(R.string.source_name));
		values.put("extension_specific_id", sourceId);
        values.put("packageName", mContext.getPackageName());
        values.put("textToSpeech", textToSpeech);
		return values;
	}
}
