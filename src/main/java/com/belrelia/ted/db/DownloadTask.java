/*
 * Downloads one talk's video in the background, along with up to two script files, and then
 * records the talk in the database as a downloaded row with LEVEL "2". The fields copy AppState
 * when the task is built. onPreExecute derives the script paths, raises the shared static
 * downloadingCount and shows dialog 0. doInBackground takes the video URL and file name as its two
 * parameters and sets failed on any exception. onPostExecute either shows dialog 2 or inserts the
 * row and refreshes the shared cursor and adapter, then lowers the counter. onCancelled deletes
 * the partial files, zeroes the counter and finishes the activity.
 */
package com.belrelia.ted.db;

import android.content.ContentValues;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.belrelia.ted.StringIds;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;

final class DownloadTask extends AsyncTask<String, String, String> {
	final TedInfoDbActivity activity;

	/**
	 * Set in doInBackground when any exception escapes the copy. onPostExecute reads it to choose
	 * between the failure dialog and the database insert.
	 */
	boolean failed = false;
	/**
	 * These copy AppState at construction, so a talk chosen later does not change this download.
	 * The script paths in onPreExecute and the null checks in onPostExecute still read AppState
	 * again at their own later times.
	 */
	String bookFolder =  com.belrelia.ted.AppState.talkId;
	String name = com.belrelia.ted.AppState.talkTitle;
	String type = com.belrelia.ted.AppState.languageCode;
	String audioFile = com.belrelia.ted.AppState.videoAddress;

	String subName = com.belrelia.ted.AppState.talkTheme;
	String date = com.belrelia.ted.AppState.talkDate;
	String imageFile = com.belrelia.ted.AppState.talkImage;
	String subType = com.belrelia.ted.AppState.subtitlePrelude;
	/**
	 * These stay null until they are derived. A null dbFile means the main script is skipped and
	 * DB_FILE is stored as "". A null extraScriptFile leaves AUTH null.
	 */
	String videoFile = null;
	String dbFile = null;
	String extraScriptFile = null;

	/**
	 * A null URL here means onPreExecute leaves the matching local path null, so that script is
	 * never fetched.
	 */
	String scriptUrl = com.belrelia.ted.AppState.subtitleAddress;
	String extraScriptUrl = com.belrelia.ted.AppState.talkSubtitleAddress;
	
		
    DownloadTask( TedInfoDbActivity activity ) {
    	super();
    	this.activity = activity;
	}
	
	/**
	 * Before starting background thread Show Progress Bar Dialog
	 * */
	@SuppressWarnings("deprecation")
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
		failed = false;
		// The progress bar stays visible while any download is running. It is hidden only when the
		// counter returns to zero in onPostExecute or in onCancelled.
		activity.progressBar.setVisibility( View.VISIBLE );
		
		if ( scriptUrl != null ) {
			// For example, storageDir "/x" and talkId "123" give "/x/html_123.xml", and the extra
			// script becomes "/x/html_123_1.xml".
			dbFile = activity.storageDir + "/html_" +  com.belrelia.ted.AppState.talkId + ".xml";
		}

		if ( extraScriptUrl != null ) {
			extraScriptFile = activity. storageDir + "/html_" +  com.belrelia.ted.AppState.talkId + "_1.xml";
		}
		
		// downloadingCount is static and shared by every running task. It goes up here on the UI
		// thread and comes down in onPostExecute or onCancelled.
		TedInfoDbActivity.downloadingCount++;
		activity.totalTalksView.setText("# of Downloading..." + TedInfoDbActivity.downloadingCount );
		Log.w("DOWNLOAD", "# of dnLoaging.." + TedInfoDbActivity.downloadingCount );

		// download progress dialog
		activity.showDialog( 0 );
	}
	
	/**
	 * Downloading file in background thread
	 * */
	@Override
	protected String doInBackground(String... f_url) {

		try {
			// f_url[0] is the video URL. f_url[1] is appended to storageDir with no separator
			// added, so the slash has to come from one of the two strings.
			URL url = new URL(f_url[0]);

			String filename = f_url[1];

			videoFile = activity.storageDir + filename;

			File checkDownloaded = new File(videoFile);

			// Any earlier file at this path is removed before the new download writes it.
			if (checkDownloaded.exists()) {
				checkDownloaded.delete();
			}

			// The reported length is used only as the divisor for the percentage. The bytes
			// themselves come from a second stream opened by url.openStream().
			URLConnection connection = url.openConnection();
			connection.connect();
			// this will be useful so that you can show a tipical 0-100%
			// progress bar
			int lenghtOfFile = connection.getContentLength();

			Log.d("ANDRO_ASYNC", "Lenght of file: " + lenghtOfFile);

			// download the file
			InputStream input = new BufferedInputStream(url.openStream());
			OutputStream output = new FileOutputStream(videoFile);

			byte data[] = new byte[1024];

			long total = 0;
			int count;
			
			// The main script is fetched before the video bytes and the extra script after them.
			// downloadScript catches its own errors, so a script failure never sets failed.
			if ( dbFile != null ) {
				downloadScript( scriptUrl, dbFile);
			}
			
			while ((count = input.read(data)) != -1) {
				total += count;
				// publishing the progress....
				// After this onProgressUpdate will be called
				publishProgress("" + (int) ((total * 100) / lenghtOfFile));

				// writing data to file
				output.write(data, 0, count);
			}

			if ( extraScriptFile != null ) {
				downloadScript( extraScriptUrl, extraScriptFile);
			}
			
			// flushing output
			output.flush();

			// closing streams
			output.close();
			input.close();

		} catch (IOException e) {
			Log.e(activity.logTag, "ERROR: Can't Download the Video File");
			e.printStackTrace();
			// failed makes onPostExecute show dialog 2 and skip the database insert.
			failed = true;
		} catch (Exception e) {
			Log.e(activity.logTag, "ERROR: Can't Download the Video File");
			e.printStackTrace();
			failed = true;
		}
		
		// The result is always null, so onPostExecute decides from the failed field alone.
		return null;
	}

	/**
	 * Updating progress bar
	 * */
	@Override
	protected void onProgressUpdate(String... progress) {
		// setting progress percentage
		activity.downloadDialog.setProgress(Integer.parseInt(progress[0]));
	}

	/**
	 * After completing background task Dismiss the progress dialog
	 * **/
	@SuppressWarnings("deprecation")
	@Override
	protected void onPostExecute(String file_url) {
		if ( failed == true ) {
			// download failed dialog
			activity.showDialog( 2 );
		} else {
			// If the activity reports this folder as already downloaded, only a toast is shown and
			// no row is inserted.
			if ( activity.isDownloaded( bookFolder )) {
				Toast.makeText(TedInfoDbActivity.appContext, StringIds.exist_ted_talk, Toast.LENGTH_SHORT).show();
			} else {

				// bookFolder, name, subName, date, imageFile, type, subType, audioFile , videoFile, dbFile
				ContentValues values = new ContentValues();
				
				String forcedDate = new SimpleDateFormat("yyyy.MM.dd HH:mm").format(new Date());
				// The row ID is the low 32 bits of the current millisecond clock, with the sign
				// flipped when negative, so -5 becomes 5.
				int id = (int) System.currentTimeMillis();
				if ( id < 0 ) {
					id = id * -1;
				}
				
				// This check only logs. The insert below is blocked only when bookFolder or
				// audioFile is null.
				if ( name == null || type == null || bookFolder == null || scriptUrl == null ) {
					Log.w("TED DB", "ERROR: DB Insert, Cause of NULL data");
				} 
				if ( bookFolder == null || audioFile == null ) {
					Toast.makeText( activity, StringIds.error_db_insert, Toast.LENGTH_SHORT).show();
					Log.e( activity.logTag, activity.getString( StringIds.error_db_insert ));
				} else {
					values.put("ID", id );
					values.put("BOOK_FOLDER", bookFolder);
					// NAME and DATE fall back to "", and TYPE falls back to "en", when the
					// AppState value is null at this moment. Otherwise the copy taken at
					// construction is used.
					values.put("NAME", com.belrelia.ted.AppState.talkTitle == null ? "" : name);
					values.put("SUB_NAME", subName);
					values.put("DATE", com.belrelia.ted.AppState.talkDate == null ? "" : date);
					values.put("IMAGE_FILE", imageFile);
					values.put("TYPE", com.belrelia.ted.AppState.languageCode == null ? "en" : type);
					values.put("SUB_TYPE", subType);
					// LEVEL "2" marks a downloaded talk, which is what TedDatabase.queryDownloaded
					// matches. "1" is used for favorites.
					values.put("LEVEL", "2");
					values.put("AUDIO_FILE", audioFile);
					
					// VIDEO_FILE falls back to the remote audio address when no local path was
					// derived.
					if ( videoFile != null ) {
						values.put("VIDEO_FILE", videoFile);
					} else {
						values.put("VIDEO_FILE", audioFile);
					}
					
					if ( dbFile != null ) {
						values.put("DB_FILE", dbFile == null ? "" : dbFile);
					} else {
						values.put("DB_FILE", "");
					}
					
					// AUTH holds the extra script's local path. The cursor adapter reads it back
					// as scriptTalkColumn.
					values.put("AUTH", extraScriptFile);
					
					// VERSION stores the insert time in "yyyy.MM.dd HH:mm" form.
					values.put("VERSION", forcedDate);
					values.put("COPY_RIGHT", "SMART TED");
					
					activity.database.insertRow( values);
					// After the insert, the talk list is queried again and swapped into the shared
					// adapter. The adapter's changeCursor also rebinds the static column indexes.
					TedInfoDbActivity.talkCursor = activity.queryTalks();
					if (TedInfoDbActivity.talkAdapter != null) {
						TedInfoDbActivity.talkAdapter.changeCursor(TedInfoDbActivity.talkCursor);
						TedInfoDbActivity.talkAdapter.notifyDataSetChanged();
					}
				}
			}
		}

		// dismiss the dialog once the download has ended, done or failed
		if ( activity.downloadDialog != null && activity.downloadDialog.isShowing()  ) {
			activity.dismissDialog( 0 );
		}

		// When the last download ends, the progress bar is hidden and the total row count is
		// shown. Otherwise the number still running is shown.
		TedInfoDbActivity.downloadingCount--;
		if ( TedInfoDbActivity.downloadingCount == 0 ) {
			if ( activity.progressBar != null ) {
				activity.progressBar.setVisibility( View.GONE );
			}

			if ( activity.totalTalksView != null && TedInfoDbActivity.talkCursor != null ) {
				activity.totalTalksView.setText("# of Download: " + TedInfoDbActivity.talkCursor.getCount());			
			}
		} else {
			if ( activity.totalTalksView != null ) {
				activity.totalTalksView.setText("# of Downloading.. " + TedInfoDbActivity.downloadingCount );
			}
		}
	}

	/**
	 * On cancel, the partially written video and script files are removed, the dialog is dismissed
	 * and the activity is closed.
	 */
	protected void onCancelled() {
		super.onCancelled();
		TedInfoDbActivity.downloadingCount--;

		if ( activity.progressBar != null ) {
			activity.progressBar.setVisibility( View.GONE );
		}
		
		if ( activity.totalTalksView != null && TedInfoDbActivity.talkCursor != null ) {
			activity.totalTalksView.setText("# of Download: " + TedInfoDbActivity.talkCursor.getCount());			
		}
		
		if (videoFile != null) {
			File vdoFile = new File (videoFile);
			if (vdoFile.isFile()) {
				vdoFile.delete();	
			}
		}
		if (dbFile != null) {
			File dFile = new File (dbFile);
			if (dFile.isFile()) {
				dFile.delete();	
			}
		}
		if (extraScriptFile != null) {
			File aFile = new File (extraScriptFile);
			if (aFile.isFile()) {
				aFile.delete();	
			}
		}
		
		if ( activity.downloadDialog != null && activity.downloadDialog.isShowing()  ) {
			activity.dismissDialog( 0 );
		}
		
		// The counter is reset to zero here whatever other tasks are still running, because the
		// activity is finished next.
		TedInfoDbActivity.downloadingCount = 0;
		
		activity.finish();

	}

	/**
	 * Copies one script URL to a local path using the same 1024-byte loop as the video. It
	 * publishes progress to the same dialog and logs all errors instead of passing them to the
	 * caller.
	 */
	private void downloadScript(String scriptAddress, String scriptPath) {
		InputStream input = null;
        OutputStream output = null;

    	try {
    		URL url = new URL( scriptAddress );
    		URLConnection connection = url.openConnection();
    		connection.connect();
    		// this will be useful so that you can show a tipical 0-100%
    		// progress bar
    		int lenghtOfFile = connection.getContentLength();

    		Log.d("ANDRO_ASYNC", "Lenght of file: " + lenghtOfFile);

    		// download the file
    		input = new BufferedInputStream(url.openStream());
    		output = new FileOutputStream( scriptPath );

    		byte data[] = new byte[1024];

    		long total = 0;
    		int count;
    		while ((count = input.read(data)) != -1) {
    			total += count;
    			// publishing the progress....
    			publishProgress("" + (int) ((total * 100) / lenghtOfFile));
    			output.write(data, 0, count);
    		}

    		output.flush();
    		output.close();
    		input.close();
		} catch ( FileNotFoundException exp ) {
            Log.e( activity.logTag, "ERROR: Script File Not Found" );

		} catch ( Exception exp ) {
			Log.e(activity.logTag, "ERROR: Can't Download the Video Script");
			exp.printStackTrace();
		}

        return;
	}
}
