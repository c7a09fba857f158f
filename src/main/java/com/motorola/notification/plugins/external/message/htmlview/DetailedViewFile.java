package com.motorola.notification.plugins.external.message.htmlview;

import android.os.Parcel;
import android.os.Parcelable;

public class DetailedViewFile implements Parcelable{

	
	/**
     * Creator for {@link DetailedViewFile}.
     */
    public static final Parcelable.Creator<DetailedViewFile> CREATOR = new DetailedViewFileCreator();
    
	/**
	 * This data holds the binary data if any. 
	 */
	public byte[] data;
	
	/**
	 * this will hold the fileName from which data is extracted 
	 */
	private String fileName;
	

	public DetailedViewFile(){}
	


	/**
	 * The byte array is read first and the file name second, matching writeToParcel. A null data
	 * array comes back as null.
	 */
	DetailedViewFile(Parcel in) {
		data = in.createByteArray();
		/** Read fileName */
		fileName = in.readString();
	}


	/**
	 * This method returns the file bytes data  
	 * 
	 * @return byte[]  File bytes data
	 */
	 public final byte[] getData() {
		return data;
	}


	 /**
	  * This method returns the file name
	  * 
	  * @return String File name
	  */
	public final String getFileName() {
		// The file name has no setter, so only the Parcel constructor gives it a value; an object
		// built with new stays at null.
		return fileName;
	}


	@Override
	public int describeContents() {
		return 0;
	}


	@Override
	public void writeToParcel(Parcel dest, int flags) {
    	dest.writeByteArray(data);
    	/** Save fileName */
    	dest.writeString(fileName);		
	}
	
	static class DetailedViewFileCreator implements Parcelable.Creator<DetailedViewFile>{

		@Override
		public DetailedViewFile createFromParcel(Parcel source) {
			return new DetailedViewFile(source);
		}

		@Override
		public DetailedViewFile[] newArray(int size) {
			return new DetailedViewFile[size];
		}
		
	}	
}
