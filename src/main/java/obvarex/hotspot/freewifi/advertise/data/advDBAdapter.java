/*
 * Wraps one SQLite table of advertisements. Rows are read into advertisObj objects, written from
 * them, deleted, or have their status changed. Each public data method opens the database through
 * advDBHelper, runs one statement and closes it again, so callers need no open/close pairing of
 * their own. getAdvList returns only rows whose status is "P". AdvService takes a row out of that
 * list by writing another status through updateEntry.
 */
package obvarex.hotspot.freewifi.advertise.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class advDBAdapter {
	private static final String DATABASE_NAME = "advertising";
	public static final String TABLE_NAME = "advertising";
	private static final int DATABASE_VERSION = 1;
	public static final String AD_ID = "Adid";
	public static final String AD_TXT = "AdText";
	public static final String ALERT_TIME = "AlertTime";
	public static final String ATT_TYPE = "AttachmentType";
	public static final String FILE_URL = "FileUrl";
	public static final String AP_ID = "Ap_Id";
	public static final String STATUS = "status";

	private String[] allColumns = { AD_ID, AD_TXT, ALERT_TIME, ATT_TYPE,
			FILE_URL, AP_ID, STATUS };

	private SQLiteDatabase database;
	private advDBHelper dbHelper;

	/**
	 * The helper opens the database file only when open() later asks for it, and a new adapter
	 * always builds its own helper.
	 */
	public advDBAdapter(Context context) {
		if (dbHelper == null)
			dbHelper = new advDBHelper(context, DATABASE_NAME, null,
					DATABASE_VERSION);
	}

	/**
	 * The cursor must already sit on a row. A null AdText or FileUrl becomes "" so callers can
	 * call string methods on them, as AdvService does with indexOf on the URL. The other fields
	 * may stay null.
	 */
	private advertisObj cursorToObj(Cursor cursor) {
		advertisObj objentry = null;
		if (cursor != null) {
			objentry = new advertisObj();

			objentry.setAddId(cursor.getString(cursor.getColumnIndex(AD_ID)));
			objentry.setAdTxtMsg(cursor.getString(cursor
					.getColumnIndex(AD_TXT)));
			if (objentry.getAdTxtMsg() == null)
				objentry.setAdTxtMsg("");

			objentry.setAlterTime(cursor.getString(cursor
					.getColumnIndex(ALERT_TIME)));

			objentry.setAttType(cursor.getString(cursor
					.getColumnIndex(ATT_TYPE)));

			objentry.setFileURL(cursor.getString(cursor
					.getColumnIndex(FILE_URL)));
			if (objentry.getFileURL() == null)
				objentry.setFileURL("");

			objentry.setAp_Id(cursor.getString(cursor.getColumnIndex(AP_ID)));

			objentry.setStatus(cursor.getString(cursor.getColumnIndex(STATUS)));
		}
		return objentry;
	}

	/**
	 * Every column is TEXT and Adid is the primary key, so a second row with the same id is
	 * refused. advDBHelper runs this statement when it creates the database.
	 */
	public static String getTableQuery() {
		return new StringBuffer("CREATE TABLE if not exists ").append(
				TABLE_NAME).append("(")
				.append(AD_ID).append(" TEXT PRIMARY KEY ,")
				.append(AD_TXT).append(" TEXT ,")
				.append(ALERT_TIME).append(" TEXT ,")
				.append(ATT_TYPE)
				.append(" TEXT ,")
				.append(FILE_URL).append(" TEXT ,")
				.append(AP_ID).append(" TEXT ,")
				.append(STATUS).append(" TEXT ); ")
				.toString();
	}

	/**
	 * Closing the helper also closes the database that open() got from it.
	 */
	public void close() {

		if (dbHelper != null)
			dbHelper.close();
	}

	/**
	 * There is no where clause, so every row is removed.
	 */
	public void deleteAdv() {
		open();
		database.delete(TABLE_NAME, null, null);
		close();
	}

	public void deleteAdv(advertisObj objentry) {
		open();
		database.delete(TABLE_NAME, AD_ID + " = ?",
				new String[] { String.valueOf(objentry.getAddId()) });
		close();
	}

	/**
	 * Returns a new list that is empty, never null, when no row has status "P". The finally block
	 * closes the cursor and the database even if the query throws.
	 */
	public List getAdvList() {
		List listResult = new ArrayList();
		Cursor cursor = null;
		try {
			open();
			cursor = database.query(TABLE_NAME, allColumns, STATUS + " = ? ",
					new String[] { "P" }, null, null, null);
			cursor.moveToFirst();

			while (!cursor.isAfterLast()) {
				advertisObj entry = cursorToObj(cursor);
				listResult.add(entry);
				cursor.moveToNext();
			}
		} finally {
			if (cursor != null)
				cursor.close();
			close();
		}
		return listResult;
	}

	/**
	 * Gives the first row with this Adid, or null when there is none.
	 */
	public advertisObj getAdvertisObj(String addid) {
		advertisObj objentrys = null;
		Cursor cursor = null;
		try {
			open();
			cursor = database.query(TABLE_NAME, allColumns, AD_ID + " = ? ",
					new String[] { addid }, null, null, null);
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				objentrys = cursorToObj(cursor);
			}
		} finally {
			if (cursor != null)
				cursor.close();
			close();
		}
		return objentrys;
	}

	public SQLiteDatabase getDatabaseInstance() {
		return database;
	}

	public void insertEntry(advertisObj Objentrys) {
		open();
		ContentValues values = new ContentValues();
		values.put(AD_ID, Objentrys.getAddId());
		values.put(AD_TXT, Objentrys.getAdTxtMsg());
		values.put(ALERT_TIME, Objentrys.getAlterTime());
		values.put(ATT_TYPE, Objentrys.getAttType());
		values.put(FILE_URL, Objentrys.getFileURL());
		values.put(AP_ID, Objentrys.getAp_Id());
		values.put(STATUS, Objentrys.getStatus());
		database.insert(TABLE_NAME, null, values);
		database.close();
	}

	/**
	 * Returns this so calls can be chained. The first call creates the table through
	 * advDBHelper.onCreate.
	 */
	public advDBAdapter open() {
		database = dbHelper.getWritableDatabase();
		return this;
	}

	public void updateAllEntry(String Status) {
		ContentValues values = new ContentValues();
		values.put(STATUS, Status);
		open();
		database.update(TABLE_NAME, values, null, null);
		close();
	}

	/**
	 * Only the status column is written, keyed by Adid, so other fields changed on the object are
	 * not saved.
	 */
	public void updateEntry(advertisObj objentry) {

		ContentValues values = new ContentValues();
		values.put(STATUS, objentry.getStatus());
		open();
		database.update(TABLE_NAME, values, AD_ID + " = ?",
				new String[] { String.valueOf(objentry.getAddId()) });

		close();
	}

}
