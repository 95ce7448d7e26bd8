/*
 * Opens the app's SQLite database and, on first use, fills it by copying a prebuilt file from
 * external storage or from the app assets. copyDatabase first checks whether the file already
 * opens; if not, it lets SQLiteOpenHelper create an empty file, closes it, then overwrites it byte
 * by byte. While StreamDatabase.copyNeeded is true, onCreate skips creating the table and onOpen
 * skips the default open handling, so the copied file's own schema is used.
 */
package com.belrelia.video.stream;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

final class StreamDatabaseHelper extends SQLiteOpenHelper {

	private final Context appContext;
	/**
	 * Table layout used only when no copy is wanted, and again after an upgrade drops the table.
	 */
	private static final String createTableSql=
			"CREATE TABLE " + StreamDatabase.tableName + "( ID INTEGER PRIMARY KEY, "
			+ "NAME TEXT NOT NULL, SUB_NAME, TYPE TEXT NOT NULL, SUB_TYPE, "
			+ "DB_FILE TEXT NOT NULL, VERSION TEXT NOT NULL, "
			+ "DATE, INTRO);";
	private SQLiteDatabase database;

	private File dbFile;
	/**
	 * Read once at construction, so it reflects StreamDatabase.databasePath as set just before the
	 * helper is built.
	 */
	private String internalPath = StreamDatabase.databasePath+StreamDatabase.databaseName;
	private String externalPath;

	private String assetPath = "video/"+StreamDatabase.databaseName;
	private boolean useExternal = false;

	StreamDatabaseHelper(Context context) {
		// Schema version 2; a stored file with a lower version triggers onUpgrade.
		super(context, StreamDatabase.databaseName, null, 2);
		appContext = context;
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		// Kept so close can also shut this connection.
		database = db;
		if (StreamDatabase.copyNeeded == false)
			database.execSQL(createTableSql);
	}

	@Override
	public final void onOpen(SQLiteDatabase db) {

		if (StreamDatabase.copyNeeded == false)
			super.onOpen(db);

	}

	@Override
	public final void close() {
		if (database != null)
			database.close();
		super.close();
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, 
			int oldVersion, int newVersion) {
		// A version change drops the table and calls onCreate; with copyNeeded true no table is
		// recreated there.
		Log.w("StreamDatabase", "Upgrading database from version " +
				oldVersion + " to " + newVersion + ", which will destroy all old data");
		db.execSQL("DROP TABLE IF EXISTS " + StreamDatabase.tableName);
		onCreate(db);
	}

	public final void copyDatabase() throws IOException {

		if (databaseExists()) {
			return;
		}

		// closed again so that the copy below is not overwritten by the open database's journal
		this.getReadableDatabase().close();

		if (StreamDatabase.copyNeeded) {
			InputStream inputStream = null;
			int length;
			OutputStream outputStream = null;

			try {
				SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(StreamDatabase.appContext);
				// DB_EXTERNAL in the default shared preferences picks the source; it defaults to
				// false, so the asset copy is used unless it is set.
				useExternal = sharedPreferences.getBoolean("DB_EXTERNAL", false);
				String sdcard = Environment.getExternalStorageDirectory().getPath();
				if (useExternal) {
					externalPath = sdcard+"/videoapp/voca/db/"+StreamDatabase.databaseName;
					dbFile = new File(externalPath);
				}

				// Falls back to the asset when the external file is missing, so enabling the
				// preference without the file still copies something.
				if (useExternal && dbFile.exists()) {
					File file = new File(externalPath);
					inputStream = new FileInputStream(file);
				} else {
					inputStream = appContext.getAssets().open(assetPath);
				}
				outputStream = new FileOutputStream(internalPath);

				// Copies in 10240-byte chunks until read returns 0 or -1 at end of stream.
				byte[] buffer = new byte[10240];

				while ((length = inputStream.read(buffer)) > 0) {
					outputStream.write(buffer, 0, length);
				}

				outputStream.flush();

				// Set only after the full copy is flushed; a failed copy leaves it false and is
				// logged rather than thrown.
				StreamDatabase.dbCopied = true;

			} catch (IOException e) {
				Log.e("StreamDatabase", "ERROR: Database Copy Failed");
				e.printStackTrace();
			} finally {
				// Streams are closed even after a failure; an IOException from close itself
				// propagates to the caller.
				if (outputStream != null) {
					outputStream.close();
				}
				if (inputStream != null) {
					inputStream.close();
				}
			}
		}
	}

	/**
	 * Treats the database as present when it opens read-only at the expected path; an open failure
	 * means absent, and the probe connection is closed before returning.
	 */
	private static boolean databaseExists() { // check database before creating one

		SQLiteDatabase checkDB = null;
		try {
			checkDB = SQLiteDatabase.openDatabase (StreamDatabase.databasePath+StreamDatabase.databaseName, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS | SQLiteDatabase.OPEN_READONLY);
		} catch (SQLiteException e) {
			Log.i("StreamDatabase", "database does't exist yet: "+ StreamDatabase.databasePath+ StreamDatabase.databaseName);
		}

		if (checkDB != null){
			checkDB.close();
		}
		return checkDB != null ? true: false;
	}
}
