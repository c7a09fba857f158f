package com.motorola.notification.plugins.external.message;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Message that is exchanged between the Notifier and a plugin.
 * 
 */
public class ExchangedMessage implements Parcelable {

	protected String mSenderUUID;
	
	/**
	 * Defaults stay at plugin id -1, a null UUID and type 0 until the setters change them.
	 */
	private double mPluginId = -1;
	
	/** 
	 * This member is used to define the type of the message being exchanged 
	 */
	public long mMessageType = 0;
	    
	/**
	 * This method returns the UUID of the source of the Exchanged Object 
	 * 
	 * @return UUID 
	 */
	public String getSenderUUID() {
		return mSenderUUID;
	}

	/**
	 * This method returns the ID of the source of the Exchanged Object 
	 * 
	 * @return PluginID
	 */
	public double getPluginId() {
		return mPluginId;
	}

	/** This method updates type of the message object 
	 * 
	 * @param mMessageType - type of message being exchanged 
	 */
	public void setMessageType(long mMessageType) {
		this.mMessageType = mMessageType;
	}
    
	/**
	 * This method returns the type of the message object 
	 * 
	 * @return mMessageType - type of message being exchanged 
	 */
	public long getMessageType() {
		return mMessageType;
	}

	/**
	 * This method sets the UUID of the source of the Exchanged Object 
	 * 
	 * @param senderUUID UUID of the sender
	 */
	public void setSenderUUID(String senderUUID){
		mSenderUUID = senderUUID;
	}

	/**
	 * This method sets the ID of the source of the Exchanged Object 
	 * 
	 * @param pluginId ID of the sender
	 */
	public void setPluginId(double pluginId){
		mPluginId = pluginId;		
	}

    public static final Parcelable.Creator<ExchangedMessage> CREATOR = new ExchangedMessageCreator();


	public ExchangedMessage() {
	}
	
    /**
     * The read order must match writeToParcel exactly: plugin id as a double, then sender UUID,
     * then message type as a long. Any change to one side must be made to the other.
     */
    protected ExchangedMessage(Parcel in) {
    	mPluginId = in.readDouble();
    	mSenderUUID = in.readString();
    	mMessageType = in.readLong();
    }
    
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeDouble(mPluginId);
		dest.writeString(mSenderUUID);
		dest.writeLong(mMessageType);
	}
	
	static class ExchangedMessageCreator implements Parcelable.Creator<ExchangedMessage>{

		@Override
		public ExchangedMessage createFromParcel(Parcel source) {
			return new ExchangedMessage(source);
		}

		@Override
		public ExchangedMessage[] newArray(int size) {
			return new ExchangedMessage[size];
		}
		
	}

}
