/*
 * Parcels display name, sender address, timestamp, body and a DetailedViewFile array. Display name
 * is written before the address, the reverse of PluginDetailedViewDataPckt, so parcels of the two
 * classes are not interchangeable.
 */
package com.motorola.notification.plugins.external.message.htmlview;

import android.os.Parcel;
import android.os.Parcelable;

public class PluginDetailedViewData extends DetailedViewData implements Parcelable
{
	
    public static final Parcelable.Creator<PluginDetailedViewData> CREATOR = new PluginDetailedViewDataCreator();
	public String mMsgSenderAddress;

	public String mDisplayName;
	
	public long mTimeStamp;
	    
    public String mMsgBody;
	
    public DetailedViewFile [] files;
	
	public PluginDetailedViewData(){}

    /**
     * The read order must mirror writeToParcel exactly.
     */
    PluginDetailedViewData(Parcel in) {
    	mDisplayName = in.readString();
    	mMsgSenderAddress = in.readString();
    	mTimeStamp = in.readLong();
    	mMsgBody = in.readString();
    	
    	Parcelable [] filesReadTemp;
    	// This class's loader instantiates the DetailedViewFile elements.
    	filesReadTemp = in.readParcelableArray(getClass().getClassLoader());
    	// A null array leaves files null. Otherwise, for example, 2 elements fill files[0] and
    	// files[1], and any other element type throws ClassCastException.
    	if ((null != filesReadTemp)) {
        	files = new DetailedViewFile[filesReadTemp.length];

        	int i = 0;
        	for ( Parcelable e : filesReadTemp) {
        		files[i] = (DetailedViewFile)e;
        		i++;
            }
    	}
    }
    
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mDisplayName);
		dest.writeString(mMsgSenderAddress);
		dest.writeLong(mTimeStamp);
		dest.writeString(mMsgBody);
		dest.writeParcelableArray(files, 0);		
	}
	
	static class PluginDetailedViewDataCreator implements Parcelable.Creator<PluginDetailedViewData>{

		@Override
		public PluginDetailedViewData createFromParcel(Parcel source) {
			return new PluginDetailedViewData(source);
		}

		@Override
		public PluginDetailedViewData[] newArray(int size) {
			return new PluginDetailedViewData[size];
		}
		
	}
}
