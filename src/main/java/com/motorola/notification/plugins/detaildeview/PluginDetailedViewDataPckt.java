/*
 * Parcels a message's sender address, display name, timestamp, body and attached DetailedViewFile
 * array. The Parcel constructor reads the fields in exactly the order writeToParcel writes them.
 * The nested creator rebuilds instances through that constructor.
 */
package com.motorola.notification.plugins.detaildeview;

import android.os.Parcel;
import android.os.Parcelable;

import com.motorola.notification.plugins.external.message.htmlview.DetailedViewFile;

public class PluginDetailedViewDataPckt extends DetailedViewDataPckt implements Parcelable{

	
    /**
     * Android finds the unparcelling logic through this static CREATOR field.
     */
    public static final Parcelable.Creator<PluginDetailedViewDataPckt> CREATOR = new PluginDetailedViewDataPcktCreator();
	public String mMsgSenderAddress;

    public String mDisplayName;
	
    public long mTimeStamp;
	    
    public String mMsgBody;
	
    public DetailedViewFile [] files;
	
	public PluginDetailedViewDataPckt(){}

    /**
     * The read order must match writeToParcel: address, name, timestamp, body, then the file
     * array.
     */
    PluginDetailedViewDataPckt(Parcel in) {
    	mMsgSenderAddress = in.readString();
    	mDisplayName = in.readString();
    	mTimeStamp = in.readLong();
    	mMsgBody = in.readString();
    	
    	Parcelable [] filesReadTemp;
    	int i = 0, k = 0;
    	// This class's loader is used to instantiate the DetailedViewFile elements.
    	filesReadTemp = in.readParcelableArray(getClass().getClassLoader());
    	// A null array leaves files null and i and k both 0, so the copy loop does not run.
    	if ((null != filesReadTemp)){
    		files=new DetailedViewFile[filesReadTemp.length];
    		i = 0;
    		k = filesReadTemp.length;
    	}
    	// With 3 elements, i is 0 and k is 3, so indices 0 to 2 are copied. A non-DetailedViewFile
    	// element throws ClassCastException.
    	for (int j=i; j < k; j++) {
    		files[j-i] = (DetailedViewFile)filesReadTemp[j-i];
    	}
    }
    
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mMsgSenderAddress);
		dest.writeString(mDisplayName);
		dest.writeLong(mTimeStamp);
		dest.writeString(mMsgBody);
		// A null files array is written so that readParcelableArray returns null.
		dest.writeParcelableArray(files, 0);		
	}
	
	static class PluginDetailedViewDataPcktCreator implements Parcelable.Creator{

		@Override
		public PluginDetailedViewDataPckt createFromParcel(Parcel source) {
			return new PluginDetailedViewDataPckt(source);
		}

		@Override
		public PluginDetailedViewDataPckt[] newArray(int size) {
			return new PluginDetailedViewDataPckt[size];
		}
		
	}

}
