/*
 * Keeps push update messages in the single "updates" table of updates.db. open must be called
 * first, because insertUpdateMessage and getAllUpdates both use the database it stores in db.
 */
package com.tg.runbhopalrun.activities;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Stores the push messages: one table of updates whose columns 0, 1 and 2 are id, message and
 * description.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	private static final String TABLE = "updates";
	private SQLiteDatabase db;

	public DatabaseHelper(Context context) {
		super(context, "updates.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE
				+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT, message TEXT, description TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any change of schema version drops the table, so all stored messages are lost and an
		// empty table is created again.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE);
		onCreate(db);
	}

	public DatabaseHelper open() {
		db = getWritableDatabase();
		return this;
	}

	public long insertUpdateMessage(String message, String description) {
		ContentValues values = new ContentValues();
		values.put("message", message);
		values.put("description", description);
		return db.insert(TABLE, null, values);
	}

	public Cursor getAllUpdates() {
		// Sorted by _id, which autoincrements, so rows come back in the order they were inserted;
		// the caller owns the returned cursor.
		return db.query(TABLE, new String[] { "_id", "message", "description" }, null, null,
				null, null, "_id");
	}
}
