package com.motorola.notification.plugins.external.message;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Utility class to allow to Parcel a {@link PluginDetails}
 * 
 */
final class PluginDetailsCreator implements Parcelable.Creator<PluginDetails> {

	/**
	 * PluginDetails.CREATOR delegates here; newArray returns an array of the given size filled
	 * with nulls.
	 */
	@Override
	public PluginDetails createFromParcel(Parcel source) {
		return new PluginDetails(source);
	}

	@Override
	public PluginDetails[] newArray(int size) {
		return new PluginDetails[size];
	}
}
