/*
 * Stores notes in a SQLite table and reads them back; each public static method opens its own
 * helper, does one job and closes it. insertNewNote first removes any note with the same friend
 * key. It then trims the table to a limit read from the default shared preferences before
 * inserting, so the count stays at that limit. All entry points are static synchronized, so calls
 * within one process run one at a time on the class lock.
 */
package ru.renlavan.weardevice.sony.smartwatch.notes.datahelpers;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

// notes for MotoActv
public class MotoactvDataHelper extends SQLiteOpenHelper {

	
	private static final int DATABASE_VERSION = 2;
	public static final String NOTES_TABLE_NAME = "notes";
	public static final String TIMESTAMP = "timestap";
	public static final String FRIEND_KEY= "friend_key";
	public static final String NOTE_BODY = "body";
	public static final String TITLE = "title";

	private static final String NOTES_TABLE_CREATE =
	                "CREATE TABLE " + NOTES_TABLE_NAME + " (" +
					FRIEND_KEY + " TEXT, " +
	                TITLE+" TEXT, "+
	                TIMESTAMP + " TEXT, "+
	                NOTE_BODY + " TEXT);";

	private static final String TAG = MotoactvDataHelper.class.getName();
	
	public MotoactvDataHelper(Context context) {
		// The table name is also passed as the database name, so the notes live in a database
		// called "notes".
		super(context, NOTES_TABLE_NAME, null, DATABASE_VERSION);
	
	} 

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(NOTES_TABLE_CREATE);
		
	}

	public synchronized static MotoactvDataHelper instantiateDataHelper(Context context)
	{
		return new MotoactvDataHelper(context);
		 
	}
	
	public synchronized static void insertNewNote(Context c, Note note)
	{
		
		ContentValues values = new ContentValues();
		values.put(FRIEND_KEY, note.getFriendKey());
		values.put(NOTE_BODY, note.getBody());
		values.put(TIMESTAMP, note.getTimestamp());
		values.put(TITLE, note.getTitle());
		
		MotoactvDataHelper helper = MotoactvDataHelper.instantiateDataHelper(c);
		SQLiteDatabase db = helper.getWritableDatabase();
		
		// The row with the same key goes first, so a replace is not counted against the limit.
		// String.valueOf turns a null key into "null", so this deletes rows holding that literal
		// text.
		db.delete(NOTES_TABLE_NAME, FRIEND_KEY + "=?", new String[] { String.valueOf(note.getFriendKey()) });
		Cursor cursor = db.query(NOTES_TABLE_NAME, null, null, null, null, null, null);

		
		
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);
		
		// The limit is stored as a string preference and parsed here, with "5" used when it is
		// unset; a value that is not an integer throws NumberFormatException.
		int notesmaxcount = Integer.parseInt(sp.getString("store_messages_count", "5"));
		// delete the oldest one, so that the insert below leaves notesmaxcount notes
		if (cursor.getCount() >= notesmaxcount)
		{

			// The subquery has no ORDER BY, so it takes the timestamp of whichever row SQLite
			// returns first. Every row holding that same timestamp is then deleted, which can be
			// more than one row.
			String sql = "DELETE FROM " + NOTES_TABLE_NAME + 
	                     " WHERE " + TIMESTAMP + " IN (" +
	                     "SELECT " + TIMESTAMP +
	                     " FROM " + NOTES_TABLE_NAME +
	                     " LIMIT 1);";
			db.execSQL(sql);
		}
		cursor.close();
		db.insert(NOTES_TABLE_NAME, null, values);
		helper.close();
	}
	
	public synchronized static List<Note> getAllNotes(Context c)
	{
		MotoactvDataHelper helper = MotoactvDataHelper.instantiateDataHelper(c);
		SQLiteDatabase db = helper.getReadableDatabase();
		List<Note> notes = new ArrayList<Note>();
		// No ORDER BY is given, so the notes come back in whatever order SQLite yields; an empty
		// table gives an empty list.
		Cursor cursor = db.query(NOTES_TABLE_NAME, 
				null, 
				null, 
				null, 
				null, 
				null, 
				null);
		while (cursor.moveToNext())
		{
			Note n = new Note();
			n.setBody(cursor.getString(cursor.getColumnIndex(NOTE_BODY)));
			n.setFriendKey(cursor.getString(cursor.getColumnIndex(FRIEND_KEY)));
			n.setBody(cursor.getString(cursor.getColumnIndex(NOTE_BODY)));
			n.setTitle(cursor.getString(cursor.getColumnIndex(TITLE)));
			n.setTimestamp(cursor.getString(cursor.getColumnIndex(TIMESTAMP)));
			
			notes.add(n);
		}
		cursor.close();
		helper.close();
		return notes;
	}
	
	
	public synchronized static void deleteNoteByFriendKey(Context c, String friendKey)
	{	
		
		MotoactvDataHelper helper = MotoactvDataHelper.instantiateDataHelper(c);
		SQLiteDatabase db = helper.getWritableDatabase();
		
		// Removes all rows with this friend key; if none match, nothing changes.
		db.delete(NOTES_TABLE_NAME, FRIEND_KEY + "=?", new String[] { String.valueOf(friendKey) });
		
		helper.close();
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}

	/**
	 * Holder for one row of the notes table, with one field for each of its four columns.
	 */
	public static class Note {
		private String title;
		private String friendKey;
		private String timestamp;
		private String body;
		
	
		public String getTitle() {
			return title;
		}
		
		public void setTitle(String title) {
			this.title = title;
		}
		public String getFriendKey() {
			return friendKey;
		}
		public void setFriendKey(String friendKey) {
			this.friendKey = friendKey;
		}
		public String getTimestamp() {
			return timestamp;
		}
		public void setTimestamp(String timestamp) {
			this.timestamp = timestamp;
		}
		public String getBody() {
			return body;
		}
		public void setBody(String body) {
			this.body = body;
		}
		
		/**
		 * Builds an HTML fragment with the title in a bold block and the body below a rule,
		 * turning each newline in the body into <br/>. A null title is appended as "null", and a
		 * null body throws NullPointerException at replaceAll.
		 */
		public String getHTMLView()
		{
			StringBuilder sb = new StringBuilder();
			sb.append("<div class='container'>");
			sb.append("<div style='height: 1px; background-color: grey; margin-top: 4px; margin-bottom:4px; -webkit-box-shadow: 0px 0px 1px 0px rgba(50, 50, 50, 0.75);'>&nbsp;</div>");
			sb.append("<div style='padding:4px; margin-top:4px;'>");
			sb.append("<span style='font-weight: bold; font-size: 18px;'>");
			sb.append("Title: ").append(this.getTitle());
			sb.append("</span><br/>");
			sb.append("</div>");
			sb.append("<div style='margin-top:4px; padding:4px; border-top: 1px solid black'>");
			sb.append("<div style='font-weight: normal; font-size: 16px;'>");
			sb.append(this.getBody().replaceAll("\n", "<br/>"));
			sb.append("</div>");
			sb.append("</div>");
			sb.append("</div>");		
			return sb.toString();
		}
		
		
	}

	
}
