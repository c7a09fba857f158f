package com.motorola.notification.plugins.external.message.htmlview;

import android.os.Parcel;
import android.os.Parcelable;

import com.motorola.notification.plugins.external.message.ExchangedMessage;

public class NotifierMessage extends ExchangedMessage{

	
	
	/**
     * Creator for {@link NotifierMessage}.
     */
    public static final Parcelable.Creator<NotifierMessage> CREATOR = new NotifierMessageCreator();
    
	/**
	 * Notification Title is a notification title or bold text in the notification 
	 */
	private String mTitle = "";
	
	/**
	 * Notification Body is a notification body text
	 */
	private String mBody = "";

	
	/**
	 * This is the icon image in byte stream format 
	 */
	private byte[] mIconImage = null;

	
	/**
	 * This flag specifies whether the notification should be shown
	 */
	private boolean mShowNotification = true;
	
	/**
	 * This flag specifies whether the notification should be added to the list
	 */
	private boolean mAddToListView = true;
	
	/**
	 * This flag specifies whether the user requires the detailed view on the notification 
	 */
	private boolean mHasDetailedView = true;
	
	
    /** unique notification identifier. Permits the management of the notification */
    private long mNotificationId = 0;

    /**
     * Member to have the info defining if the notification is for private number or not 
     */
    private boolean mPrivacyMode = false;

    
    /**
     * This member tracks if the notification to be shown during Workout
     */
    private boolean mShowNotifDuringWrkOut = true;
    
    /**
     * This will hold the incoming phone number if any
     */
    private String mIncomingNo = null;

	/**
	 * These values replace the field initializers. Incoming number becomes "" rather than null,
	 * and the notification id stays 0.
	 */
	public NotifierMessage(){
		mTitle = "New Email ";
		mBody = "Hello, Dear Sir!";
		mIconImage = null;
		mShowNotification = true;
		mAddToListView = true;
		mHasDetailedView = true;
		mPrivacyMode = false;
		mShowNotifDuringWrkOut = true;
		mIncomingNo = "";
	}
	
    /**
     * The sender UUID, plugin id and message type are read first, as ExchangedMessage writes them.
     * The order must match writeToParcel: those, then title, body, icon, id, flags, incoming
     * number.
     */
    NotifierMessage(Parcel in) {
    	super(in);
    	mTitle = in.readString();
    	mBody = in.readString();
    	mIconImage = in.createByteArray();
    	mNotificationId = in.readLong();
    	
    	// The flag indexes are fixed: 0 show, 1 add to list, 2 detailed view, 3 privacy, 4
    	// workout. A new flag must take the same index here and in writeToParcel.
    	boolean[] tab = in.createBooleanArray();
    	mShowNotification = tab[0];
    	mAddToListView = tab[1];
    	mHasDetailedView = tab[2];
    	mPrivacyMode = tab[3];
    	mShowNotifDuringWrkOut = tab[4];
    	mIncomingNo = in.readString();

    }
    
	@Override
	public int describeContents() {
		return 0;
	}
	
	
	
	/**
	 * This method can be used to fill the existing object with the new values. 
	 * 
	 * @param title 						- Notification Title
	 * @param incomingPhoneNo 				- Incoming phone number if any
	 * @param body 							- Notification Body text
	 * @param iconImage 					- Icons image data
	 * @param idNotify 						- Notification id of this notification
	 * @param showNotification 				- Show this notification
	 * @param addToList 					- add this notification to list of notifications in notification panel
	 * @param hasDetailedView 				- This notification has (or will have) detailed view 
	 * @param privacyMode					- This sets the privacy-mode of this notification. 
	 * @param showNotifDuringWrkOut			- This sets if this notification to be shown over workout screen
	 */
	public void fillMessage(
							String title, 
							String incomingPhoneNo, 
							String body,
							byte[] iconImage, 
							long idNotify,
							boolean showNotification, 
							boolean addToList, 
							boolean hasDetailedView,
							boolean privacyMode, 
							boolean showNotifDuringWrkOut) {
		
		// Every field is overwritten, including the id. The icon array is stored as given, not
		// copied, so later changes by the caller show up here. The incoming number is the second
		// parameter but is assigned last; it and body are both Strings, so swapping them at a call
		// site still compiles.
		mTitle = title;
		mBody = body;
		mIconImage = iconImage;
		mNotificationId = idNotify;
		mShowNotification = showNotification;
		mAddToListView = addToList;
		mHasDetailedView = hasDetailedView;
		mPrivacyMode = privacyMode;
		mShowNotifDuringWrkOut = showNotifDuringWrkOut;
		mIncomingNo = incomingPhoneNo;
	 };	 

	public String getIncomingNo() {
	    	return mIncomingNo;
	    }    
	    public boolean getPrivacyMode() {
	    	return mPrivacyMode;
	    }
	    
	    public boolean getShowNotifDuringWrkOut() {
	    	return mShowNotifDuringWrkOut;
	    }
	    
	    public String getmBody() {
			return mBody;
		}
		
		/**
		 * This returns the stored array itself, so a caller that changes it also changes this
		 * message.
		 */
		public byte[] getmIconImage() {
			return mIconImage;
		}
		
		public long getmNotificationId() {
			return mNotificationId;
		}
		
		public String getmTitle() {
			return mTitle;
		}
		
		public boolean ismAddToListView() {
			return mAddToListView;
		}
		public boolean ismHasDetailedView() {
			return mHasDetailedView;
		}
		
		public boolean ismShowNotification() {
			return mShowNotification;
		}
		
	/**
	 * This method update the mIncomingNo, the incomingphone no which is triggering this call.
	 * 
	 * @param mIncomingNo - String representing the incoming phone number or a special string
	 */
	public void setIncomingNo(String mIncomingNo) {
		this.mIncomingNo = mIncomingNo;
	}
	
	/**
	 * This method provide the update information if the notifier update originated 
	 * from privacy mode number or not.
	 * 
	 * @param mPrivacyMode - this defines if the notifier sending the event triggering if originated
	 * from privacy mode number of not 
	 */
	public void setPrivacyMode(boolean mPrivacyMode) {
		this.mPrivacyMode = mPrivacyMode;
	}

	/**
	 * This method sets whether the notification is to be shown during Workout.
	 * 
	 * @param mShowNotifDuringWrkOut - this defines if the notifications to be seen during Workout or not 
	 */
	public void setShowNotifDuringWrkOut(boolean mShowNotifDuringWrkOut) {
		this.mShowNotifDuringWrkOut = mShowNotifDuringWrkOut;
	}

	public void setmAddToListView(boolean mAddToListView) {
		this.mAddToListView = mAddToListView;
	}

	public void setmBody(String mBody) {
		this.mBody = mBody;
	}

	public void setmHasDetailedView(boolean mHasDetailedView) {
		this.mHasDetailedView = mHasDetailedView;
	}

	public void setmIconImage(byte[] mIconImage) {
		this.mIconImage = mIconImage;
	}

	public void setmNotificationId(long idNotify) {
		this.mNotificationId = idNotify;
	}

	public void setmShowNotification(boolean mShowNotification) {
		this.mShowNotification = mShowNotification;
	}

	public void setmTitle(String mTitle) {
		this.mTitle = mTitle;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(mTitle);
		dest.writeString(mBody);
		// A null icon is written as a null array and comes back as null.
		dest.writeByteArray(mIconImage);
		dest.writeLong(mNotificationId);
		// The order of this array defines the indexes that the Parcel constructor reads.
		dest.writeBooleanArray(new boolean[] {mShowNotification, mAddToListView, mHasDetailedView, mPrivacyMode, mShowNotifDuringWrkOut});
		dest.writeString(mIncomingNo);		
	}
    
	static class NotifierMessageCreator implements Parcelable.Creator<NotifierMessage>{

		@Override
		public NotifierMessage createFromParcel(Parcel source) {
			return new NotifierMessage(source);
		}

		@Override
		public NotifierMessage[] newArray(int size) {
			return new NotifierMessage[size];
		}
		
	}

}
