/*
 * Stores reminders in a SQLite table keyed by an integer id, and maps rows to and from the
 * Reminder type, which can also travel in a Parcel. Each static method creates a helper, runs one
 * query or change and closes it, except getCursor, which hands the open cursor to the caller.
 * insertNewReminder keeps an existing id or derives a new one, then replaces any row with that id,
 * so the same call both creates and updates. The enabled flag goes to the database and to parcels
 * as the text "true" or "false".
 */
package ru.renlavan.weardevice.sony.smartwatch.notes.datahelpers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ReminderDataHelper extends SQLiteOpenHelper {

	
	private static final int DATABASE_VERSION = 2;
	public static final String STRING_BLOB = "string_blob";
	public static final String META_INFO = "DailyHelperMeta";
	public static final String TABLE_NAME = "reminders";
	public static final String ID = "_id";
	public static final String IS_ENABLED = "id_enabled";
	public static final String END_TIME = "endtime";
	public static final String START_TIME = "starttime";
	public static final String LAST_NOTIFY_TIME = "last_notify";
	public static final String NEXT_NOTIFY_TIME = "next_notify";
	public static final String LAST_TRY_ATEMPT = "last_try";
	public static final String DAILY_REMINDER_TIME = "daily";
	public static final String TEXT = "text";
	public static final String TITLE = "title";
	/**
	 * ID is an INTEGER PRIMARY KEY, so SQLite keeps at most one row per id and holds only integers
	 * in that column; every other column is text.
	 */
	private static final String TABLE_CREATE =
	                "CREATE TABLE " + TABLE_NAME + " (" +
	                ID + " INTEGER PRIMARY KEY, " +
	                START_TIME+" TEXT, "+
	                END_TIME+" TEXT, "+
	                LAST_NOTIFY_TIME +" TEXT, "+
	                NEXT_NOTIFY_TIME + " TEXT, " +
	                LAST_TRY_ATEMPT + " TEXT, " +
	                DAILY_REMINDER_TIME + " TEXT, "+
	                TEXT + " TEXT, "+
	                TITLE + " TEXT, "+
	                IS_ENABLED + " TEXT, "+
                    STRING_BLOB 	+ " TEXT);";
	
	public ReminderDataHelper(Context context) {
		// The table name is also passed as the database name, so reminders live in a database
		// called "reminders".
		super(context, TABLE_NAME, null, DATABASE_VERSION);
	
	} 

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(TABLE_CREATE);
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}

	public synchronized static ReminderDataHelper instantiateDataHelper(Context context)
	{
		return new ReminderDataHelper(context);
		
	}
	
	
	
	public synchronized static Reminder getReminderForId(Context c, String id)
	{
		ReminderDataHelper helper = ReminderDataHelper.instantiateDataHelper(c);
		
		// fetch the reminder with this id
		Cursor cursor = helper.getReadableDatabase().query(ReminderDataHelper.TABLE_NAME, 
				null, 
				ID + "=?", 
				new String[] { String.valueOf(id) }, 
				null, 
				null, 
				null);

		// Stays null when no row matches, including for a null id, which becomes the text "null".
		// Since the id is the primary key, at most one row comes back, so the loop builds no more
		// than one Reminder.
		Reminder r = null;
		while (cursor.moveToNext())
		{
			r  = new Reminder(
					cursor.getString(cursor.getColumnIndex(ReminderDataHelper.ID)),
					cursor.getString(cursor.getColumnIndex(ReminderDataHelper.START_TIME)),
					cursor.getString(cursor.getColumnIndex(ReminderDataHelper.END_TIME)),
					cursor.getString(cursor.getColumnIndex(ReminderDataHelper.DAILY_REMINDER_TIME)),
					cursor.getString(cursor.getColumnIndex(ReminderDataHelper.TEXT)),
					cursor.getString(cursor.getColumnIndex(ReminderDataHelper.TITLE)),
					cursor.getString(cursor.getColumnIndex(ReminderDataHelper.LAST_NOTIFY_TIME)),
					cursor.getString(cursor.getColumnIndex(ReminderDataHelper.NEXT_NOTIFY_TIME)),
					cursor.getString(cursor.getColumnIndex(ReminderDataHelper.IS_ENABLED)),
					cursor.getString(cursor.getColumnIndex(ReminderDataHelper.LAST_TRY_ATEMPT))
					);
		
			}
		
		cursor.close();
		helper.close();
		return r;
	}
	
	public synchronized static List<Reminder> getAllReminders(Context c)
	{
		ReminderDataHelper helper = ReminderDataHelper.instantiateDataHelper(c);
		// fetch all data from database
		Cursor cursor = helper.getReadableDatabase().query(ReminderDataHelper.TABLE_NAME, 
				null, 
				null, 
				null, 
				null, 
				null, 
				null);
		// Rows come back in SQLite's order because no ORDER BY is given; an empty table yields an
		// empty list, not null.
		List<Reminder> reminders = new ArrayList<Reminder>();
		while (cursor.moveToNext())
		{
			Reminder r  = new Reminder(
					cursor.getString(cursor.getColumnIndex(ReminderDataHelper.ID)),
					cursor.getString(cursor.getColumnIndex(ReminderDataHelper.START_TIME)),
					cursor.getString(cursor.getColumnIndex(ReminderDataHelper.END_TIME)),
					cursor.getString(cursor.getColumnIndex(ReminderDataHelper.DAILY_REMINDER_TIME)),
					cursor.getString(cursor.getColumnIndex(ReminderDataHelper.TEXT)),
					cursor.getString(cursor.getColumnIndex(ReminderDataHelper.TITLE)),
					cursor.getString(cursor.getColumnIndex(ReminderDataHelper.LAST_NOTIFY_TIME)),
					cursor.getString(cursor.getColumnIndex(ReminderDataHelper.NEXT_NOTIFY_TIME)),
					cursor.getString(cursor.getColumnIndex(ReminderDataHelper.IS_ENABLED)),
					cursor.getString(cursor.getColumnIndex(ReminderDataHelper.LAST_TRY_ATEMPT))
					);
			reminders.add(r);
		}
		
		cursor.close();
		
		helper.close();
		return reminders;
	}
	
	
	/**
	 * The cursor is returned open and the helper is not closed here, so the caller owns the cursor
	 * and must close it.
	 */
	public synchronized static Cursor getCursor(Context context)
	{
		ReminderDataHelper helper = ReminderDataHelper.instantiateDataHelper(context);
		
		// fetch all data from database
		Cursor cursor = helper.getReadableDatabase().query(ReminderDataHelper.TABLE_NAME, 
				null, 
				null, 
				null, 
				null, 
				null, 
				null);
		return cursor;
	}
	
	public synchronized static String insertNewReminder(Context context, Reminder reminder)
	{
		// id is the hashcode of daily reminder, next notify time, start time, end time, title, text and current time
		 String returnValue = reminder.dailyReminder + reminder.getNextNotifyTime() + reminder.getStartTime()
		 		+ reminder.getEndTime() + reminder.getTitle() + reminder.getText() + Calendar.getInstance().getTime();
		 // hashCode can be negative, so ids such as "-1534" can occur. The current time's text
		 // changes every second, so two calls with equal fields a second apart give different ids.
		 String id = String.valueOf(returnValue.hashCode());
		// A reminder keeps its own id unless that id is still EMPTY_ID, which the no-argument
		// constructor sets; an explicit id of "0" is therefore treated as new.
		if (!Reminder.EMPTY_ID.equals(reminder.getId()))
		 	id = reminder.getId();
		
		ReminderDataHelper helper = instantiateDataHelper(context);
		
		// put data fields
		ContentValues values = new ContentValues();
		values.put(ReminderDataHelper.ID, id);
		values.put(ReminderDataHelper.START_TIME, reminder.startTime);
		values.put(ReminderDataHelper.END_TIME, reminder.endTime);
		values.put(ReminderDataHelper.DAILY_REMINDER_TIME, reminder.getDailyReminder());
		values.put(ReminderDataHelper.TEXT, reminder.getText());
		values.put(ReminderDataHelper.TITLE, reminder.getTitle());
		values.put(ReminderDataHelper.LAST_NOTIFY_TIME, reminder.getLastNotifyTime());
		values.put(ReminderDataHelper.NEXT_NOTIFY_TIME , reminder.getNextNotifyTime());
		values.put(ReminderDataHelper.IS_ENABLED, Boolean.toString(reminder.isEnabled()));
		values.put(ReminderDataHelper.LAST_TRY_ATEMPT, reminder.getLastTimeAttempt());
		// The blob column is always written as an empty string.
		values.put(ReminderDataHelper.STRING_BLOB, "");
		
			
		// replace the row in database
		helper.getWritableDatabase().delete(
				ReminderDataHelper.TABLE_NAME, 
				ReminderDataHelper.ID + "=?",
				new String[] { String.valueOf(id) });
		
		// The insert comes after the delete so the primary key is free. SQLiteDatabase.insert
		// reports a key clash by returning -1 rather than throwing, so without the delete an
		// update would leave the old row in place.
		helper.getWritableDatabase().insert(ReminderDataHelper.TABLE_NAME, null, values);
		helper.close();
		// Callers need this returned id to find the row later, because a new reminder's id is made
		// only here and the passed Reminder is not updated with it.
		return id;
	}
	
	public synchronized static void deleteReminderById(Context c, String id)
	{	
		ReminderDataHelper helper = ReminderDataHelper.instantiateDataHelper(c);
		SQLiteDatabase db = helper.getWritableDatabase();
		db.delete(ReminderDataHelper.TABLE_NAME, 
				ReminderDataHelper.ID + "=?",
				new String[] { String.valueOf(id) });
		db.close();
		helper.close();
	}
	
	
	
	/**
	 * Value object for one reminders row. Both the database constructor and the Parcel constructor
	 * take the enabled flag as text and parse it, so anything but "true" (in any case), null
	 * included, becomes false.
	 */
	public static class Reminder implements Parcelable {

		
		public static final String EMPTY_ID = "0";
		/**
		 * New reminders start with EMPTY_ID, which tells insertNewReminder to derive an id.
		 */
		private String id = EMPTY_ID;
		private String startTime;
		private String endTime;
		private String dailyReminder;
		private String text;
		private String title;
		/**
		 * The three notify and attempt time fields start as empty strings, while the other text
		 * fields start as null.
		 */
		private String lastNotifyTime = "";
		private String nextNotifyTime = "";
		private String lastTimeAttempt  = "";
		private boolean enabled;
		
		
		
		public Reminder()
		{}
		
		public  Reminder(String id, String startTime, String endTime, String dailyReminder, String text, String title,
				String lastNotifyTime, String nextNotifyTime, String enabled, String attemptTime)
		{
			this.id = id;
			this.startTime = startTime;
			this.endTime = endTime;
			this.dailyReminder = dailyReminder;
			this.text = text;
			this.title = title;
			this.lastNotifyTime = lastNotifyTime;
			this.nextNotifyTime = nextNotifyTime;
			this.enabled = Boolean.parseBoolean(enabled);
			this.lastTimeAttempt = attemptTime;
			
		}
		

		public void setLastTimeAttempt(String lastTimeAttempt) {
			this.lastTimeAttempt = lastTimeAttempt;
		}
		
		public String getLastTimeAttempt()
		{
			return lastTimeAttempt;
		}
		
		public String getStartTime() {
			return startTime;
		}



		public String getEndTime() {
			return endTime;
		}



		public String getDailyReminder() {
			return dailyReminder;
		}



		public String getText() {
			return text;
		}



		public String getTitle() {
			return title;
		}
		
		public void setStartTime(String startTime) {
			this.startTime = startTime;
		}



		public void setEndTime(String endTime) {
			this.endTime = endTime;
		}



		public void setDailyReminder(String dailyReminder) {
			this.dailyReminder = dailyReminder;
		}



		public void setText(String text) {
			this.text = text;
		}



		public void setTitle(String title) {
			this.title = title;
		}

		@Override
		public int describeContents() {
			return 0;
		}

	

		/**
		 * The field order here must match the Reminder(Parcel) constructor exactly, since a Parcel
		 * is read back in the order it was written; a new field has to be added at the same place
		 * in both.
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			
			dest.writeString(id);
			dest.writeString(startTime);
			dest.writeString(endTime);
			dest.writeString(dailyReminder);
			dest.writeString(text);
			dest.writeString(title);
			dest.writeString(lastNotifyTime);
			dest.writeString(nextNotifyTime);
			// The flag is written as text so that every field is a string and the reader parses it
			// with the same rule as the database path.
			dest.writeString(Boolean.toString(enabled));
			dest.writeString(lastTimeAttempt);
		}
		
		Reminder(Parcel in)
		{
			id = in.readString();
			startTime = in.readString();
			endTime = in.readString();
			dailyReminder = in.readString();
			text = in.readString();
			title = in.readString();
			lastNotifyTime = in.readString();
			nextNotifyTime = in.readString();
			enabled = Boolean.parseBoolean(in.readString());
			lastTimeAttempt = in.readString();
		}
		
		static class ReminderParcelCreator implements Creator<Reminder>
		{

			@Override
			public Reminder createFromParcel(Parcel in) {
				return new Reminder(in);
			}

			@Override
			public Reminder[] newArray(int size) {
				return new Reminder[size];
			}
			
		} 
		
		/**
		 * Android reads this public static CREATOR field to rebuild a Reminder from a Parcel,
		 * through the package-private Parcel constructor.
		 */
		public static final Parcelable.Creator<Reminder> CREATOR = new ReminderParcelCreator();



		public String getId() {
			return id;
		}



		public String getLastNotifyTime() {
			return lastNotifyTime;
		}



		public void setLastNotifyTime(String lastNotifyTime) {
			this.lastNotifyTime = lastNotifyTime;
		}



		public String getNextNotifyTime() {
			return nextNotifyTime;
		}



		public void setNextNotifyTime(String nextNotifyTime) {
			this.nextNotifyTime = nextNotifyTime;
		}



		public boolean isEnabled() {
			return enabled;
		}



		public void setEnabled(boolean enabled) {
			this.enabled = enabled;
		} 
		
	}

	
	
}
