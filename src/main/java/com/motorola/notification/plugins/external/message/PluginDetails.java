package com.motorola.notification.plugins.external.message;

import android.os.Parcel;
import android.os.Parcelable;

public class PluginDetails implements Parcelable {

	public static final Creator<PluginDetails> CREATOR = new PluginDetailsCreator();
	
    private double pluginId;
    private String uuid;
    private String name;
    private String packageName;
	
	private boolean overwrite;
	

	public PluginDetails() {
	}
	
	/**
	 * Reads plugin id, uuid, name and package in the same order writeToParcel writes them.
	 */
	public PluginDetails(Parcel in){
		pluginId = in.readDouble();
		uuid = in.readString();
		name = in.readString();
		packageName = in.readString();
		
		// Overwrite travels as a one-element boolean array. If the array is null or empty,
		// overwrite keeps its default of false.
		boolean[] tab = in.createBooleanArray();
		if ((tab != null) && (tab.length > 0))
			overwrite = tab[0];
	}

	public PluginDetails(double pluginId, String uuid, String name, String packageName, boolean overwrite) {
		this.pluginId = pluginId;
		this.uuid = uuid;
		this.name = name;
		this.packageName = packageName;
		this.overwrite = overwrite;
	}
	
	/**
	 * this method returns the uuid value from the PluginDetails object
	 * @return uuid value of the Plugin
	 */
	public final String getUuid() {
		return uuid;
	}
	
	public final void setPluginId(double pluginId) {
		this.pluginId = pluginId;
	}
	
	/**
	 * this method returns the name value from the PluginDetails object
	 * @return the name value of the Plugin
	 */
	public final String getName() {
		return name;
	}
	
	/**
	 * This method returns the packageName value from the PluginDetails object
	 * @return packageName value of the Plugin
	 */
	public final String getPackageName() {
		return packageName;
	}
	
	/**
	 * this method returns the pluginId value from the PluginDetails object
	 * @return plugin ID value of the Plugin
	 */
	public final double getPluginId() {
		return pluginId;
	}

	@Override
	public int describeContents() {
		return 0;
	}
	
	public final boolean isOverwrite() {
		return overwrite;
	}
	
	/**
	 * this method contains the PluginDetails Object in a String 
	 * @return PluginDetails Object in a String format
	 */
	@Override
	public String toString() {
		// The uuid is not part of this text, so two details that differ only by uuid print the
		// same.
		StringBuilder sb = new StringBuilder();
		sb.append("PluginID ")
		  .append(pluginId)
		  .append(",name ")
		  .append(name)
		  .append(",package ")
		  .append(packageName)
		  .append(",isOvewrite ")
		  .append(overwrite);
		return sb.toString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeDouble(pluginId);
		dest.writeString(uuid);
		dest.writeString(name);
		dest.writeString(packageName);
		// The single flag is wrapped in an array to match the createBooleanArray read in the
		// Parcel constructor.
		dest.writeBooleanArray(new boolean[] {overwrite});
	}

}
