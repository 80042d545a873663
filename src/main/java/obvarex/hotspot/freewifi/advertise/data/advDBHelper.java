/*
 * Creates the advertising database with the table from advDBAdapter.getTableQuery, and rebuilds it
 * when the version number rises.
 */
package obvarex.hotspot.freewifi.advertise.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class advDBHelper extends SQLiteOpenHelper{

	private static final String DATABASE_NAME = "advertising";
	private static final int DATABASE_VERSION = 1;

	public advDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
	}

	public advDBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(advDBAdapter.getTableQuery());

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Dropping by DATABASE_NAME works because it equals the adapter's table name. Stored rows
		// are lost, and onCreate then makes an empty table.
		db.execSQL("DROP TABLE IF EXISTS " + DATABASE_NAME);
		onCreate(db);
	}
}
