/*
 * SQLite helper for the myscopes table of finished runs. saveScope inserts one summary row and
 * then trims the table. queryRecentScopes returns the newest rows in a fixed column order. The
 * static getters read that order by index, so any change to the SELECT list must be matched in
 * them.
 */
package zennelix.overloader;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Date;

public final class ScopeDatabase extends SQLiteOpenHelper {

	
	public static int getMin(Cursor cursor) {
		return cursor.getInt(6);
	}
	
	public static int getAverage(Cursor cursor) {
		return cursor.getInt(7);
	}
	
	public static int getLoopCount(Cursor cursor) {
		return cursor.getInt(8);
	}
	
	/**
	 * Column 3 is added_on, turned by strftime('%s') into epoch seconds and multiplied by 1000 for
	 * the millisecond Date constructor.
	 */
	public static Date getAddedDate(Cursor cursor) {
		long millis = cursor.getLong(3);
		return new Date(millis);
	}
	
	
	public ScopeDatabase(Context context) {
		super(context, "tkoverloader.db", null, 1);
	}

	public final Cursor queryRecentScopes() {

		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT _id,name,numarr,(strftime('%s', added_on) * 1000),stddev,max,min," +
				"avg,loop FROM myscopes ORDER BY added_on DESC LIMIT 200",null);
		
		return cursor;
	}

	public final void deleteScope(int id) {
		
		SQLiteDatabase db = getWritableDatabase();		
		db.delete("myscopes", "_id=?", new String[] {""+id});
	}

	public final void saveScope(String name, String numarr, int average, int loopCount, int max, int min, int stddev) {
		
		ContentValues values = new ContentValues();
		values.put("name", name);
		values.put("numarr", numarr);
	    values.put("avg", average);
	    values.put("max", max);
	    values.put("min", min);
	    values.put("stddev", stddev);
	    values.put("loop", loopCount);
	    
		// Insert the new row
	    SQLiteDatabase db = getWritableDatabase();
	    db.insert("myscopes", null, values);
	    
	    // Keep 250 rows
	    long counted = DatabaseUtils.queryNumEntries(getReadableDatabase(), "myscopes");
	    // Once the table passes 250 rows, the oldest 50 by added_on are deleted; for example, 251
	    // rows drop to 201.
	    if(counted>250) {
	    	db = getWritableDatabase();		
			db.delete("myscopes", "_id IN (SELECT _id FROM myscopes ORDER BY added_on ASC LIMIT 50)", null);	
	    }	 
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		// added_on is filled by the current_timestamp default, which saveScope relies on by never
		// setting it.
		db.execSQL("CREATE TABLE myscopes (_id INTEGER PRIMARY KEY AUTOINCREMENT,name TEXT, numarr TEXT, added_on TIMESTAMP NOT NULL DEFAULT current_timestamp, stddev INTEGER NOT NULL, max INTEGER NOT NULL, min INTEGER NOT NULL, avg INTEGER NOT NULL, loop INTEGER NOT NULL);");
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
