/*
 * Loads a talk's caption script, parses it into timed lines and writes them to the vocabulary
 * database inside one transaction. loadScript picks the source URL, fetches it through
 * ScriptFetcher, and matches captions with an HTML-anchor or JSON-style regex. For each caption it
 * calls insertDB, which offsets the timestamp and passes values through initializeContentValues to
 * insertCaption. Captions move between these steps through static text and tag fields on
 * VocaDatabase. Results are published through static flags on VideoPlayer and ScriptConfig.
 */
package com.belrelia.video.subtitles;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.belrelia.video.VideoPlayer;
import com.belrelia.video.scripts.ScriptConfig;
import com.belrelia.video.scripts.VocaDatabase;
import com.belrelia.video.VideoControlPanel;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SubtitleLoader {
	private String logTag;
	private String currentTimestamp;
	private boolean keepCache;
	private boolean firstEntry;
	private Context context;

	/**
	 * Maps each offset timestamp string to the track tag that first stored a row for it.
	 * insertCaption uses it to choose insert, update or skip, and its size decides hasScript.
	 */
	private HashMap seenTimestamps;
	private HashMap pendingMap;

	public static String charset = null;
	public static String lastUrl;
	/**
	 * Track code for the caption being stored: 1, 12 or 123 select the first, second or third
	 * track text.
	 */
	public static int captionType;
	/**
	 * Milliseconds added to every parsed timestamp before it is stored and labelled.
	 */
	public static int timeOffset;
	public static boolean cacheEnabled = false;
	private static final Pattern NON_LETTER_PATTERN = Pattern.compile("[^A-Za-z ]");
	private static final Pattern DIGIT_PATTERN = Pattern.compile("[0-9]", 0);

	public SubtitleLoader(Activity act) {
		logTag = "TED Script";
		keepCache = false;
		firstEntry = true;
		context = act.getBaseContext();
		seenTimestamps = new HashMap();
		pendingMap = new HashMap();
	}

	public final void loadScript(String scriptCcTag, boolean keepCache) {
		Log.d(logTag, "Loading Video Script...");

		// Initialize Database Filters
		VocaDatabase.firstTrackTag = null;
		VocaDatabase.secondTrackTag = null;
		VocaDatabase.thirdTrackTag = null;
		VocaDatabase.tedFirstTrackText = null;
		VocaDatabase.secondTrackText = null;
		VocaDatabase.thirdTrackText = null;
		charset = "UTF-8";

		String scriptUrl = "";

		// The cached path re-reads lastUrl with every track tag left null until the loop sets the
		// first one. Otherwise the URL comes from VocaDatabase, the first tag is TEDCC1 and the
		// second is the requested tag, which makes the stored script type 12.
		if (scriptCcTag.equals("TEDCC1") && keepCache) {
			scriptUrl = lastUrl;
			this.keepCache = keepCache;
		} else {
			scriptUrl = VocaDatabase.scriptUri;
			this.keepCache = keepCache;
			VocaDatabase.firstTrackTag = "TEDCC" + 1;
			VocaDatabase.secondTrackTag = scriptCcTag;
		}

		// With no URL the script is marked absent, but loading is still flagged complete.
		if (scriptUrl == null) {
			VideoPlayer.hasScript = false;
			ScriptConfig.scriptLoaded = true;
		} else {
			boolean isHTML = false;
			Uri uri = Uri.parse(scriptUrl);
			String scheme = uri.getScheme();
			String scriptBuffer = "";

			// Check For Transcript/Subtitle URL Prefix
			if (scriptUrl.contains("format/html")) {
				isHTML = true;
			} else {
				isHTML = false;
			}
			// Fetch Script
			if (scheme != null
					&& (scheme.equals("http") || scheme
							.equals("https") || scheme.equals("rtsp"))) {
				// Add HTML prefix
				if (!scriptUrl.contains("format/html")) {
					// Remote sources are always fetched as HTML: a URL ending in /talk becomes one
					// ending in /talk/format/html.
					scriptUrl += "/format/html";
					isHTML = true;
				}
				scriptBuffer = ScriptFetcher.fetchRemote(scriptUrl);
			} else {
				if(scriptUrl.contains("/html_")){
					isHTML = true;
				}
				scriptBuffer = ScriptFetcher.readLocal(scriptUrl);
			}
			// Prevent Error by Empty String
			if (scriptBuffer == null || "".equals(scriptBuffer)) {
				VideoPlayer.hasScript = false;
				Log.w(logTag, "WARNING: No TED Script File");
			} else {
				try {
					// Per-load parse state is reset here. captionType starts at 1, so captions
					// under an unrecognized tag are stored as first-track text.
					firstEntry = true;
					currentTimestamp = null;
					captionType = 1;

					VocaDatabase.beginTransaction();

					// Matcher Initialize
					Pattern pattern;
					Matcher matcher;

					if (isHTML) {
						pattern = Pattern.compile("<a href=\"#(\\d+)\".*?>(.*?)</a>");
						matcher = pattern.matcher(scriptBuffer);
						// Anchors whose href starts with # are tried first, falling back to plain
						// numeric hrefs. Group 1 is the timestamp and group 2 the caption text.
						if( !matcher.find()){
							pattern = Pattern.compile("<a href=\"(\\d+)\".*?>(.*?)</a>");
							matcher = pattern.matcher(scriptBuffer);
						}
						// find() above consumed the first match, so the reset makes the loop below
						// start from the beginning instead of skipping the first caption.
						matcher.reset();
					} else {
						// In JSON-style input group 1 is the caption and group 2 its start time.
						// The lazy patterns require content to appear before startTime within each
						// record.
						pattern = Pattern.compile("\"content\":\"(.*?)\",.*?\"startTime\":(\\d+)");
						matcher = pattern.matcher(scriptBuffer);
					}

					// Caption Iteration
					while (matcher.find()) {
						ScriptConfig.captionCount++;

						// The tag is applied again on every match. TEDCC2 sends the text to the
						// second track, and any other tag leaves captionType at 1.
						if ("TEDCC1".equals(scriptCcTag)) {
							VocaDatabase.firstTrackTag = scriptCcTag;
							captionType = 1;
						} else if ("TEDCC2".equals(scriptCcTag)) {
							VocaDatabase.secondTrackTag = scriptCcTag;
							captionType = 12;
						}

						String caption = null;
						if (isHTML) {
							currentTimestamp = matcher.group(1);
							caption = matcher.group(2);
						} else {
							caption = matcher.group(1);
							try {
								// Caption text is URL-decoded, so a '+' becomes a space. On a
								// decode error the raw text is kept.
								caption = URLDecoder.decode(caption, "UTF-8");
							} catch (Exception e) {
								e.printStackTrace();
								Log.w("URL Decode", caption);
							}
							currentTimestamp = matcher.group(2);
						}
						// Database Input KW_REF
						if (caption != null) {
							if (captionType == 1) {
								VocaDatabase.tedFirstTrackText = caption;
							} else if (captionType == 12) {
								VocaDatabase.secondTrackText = caption;
							} else if (captionType == 123) {
								VocaDatabase.thirdTrackText = caption;
							} else {
								Log.w(logTag, "Unknown Caption Tag");
							}

							// Each caption is stored as soon as it has a timestamp, then the texts
							// and captionType are cleared. Every match therefore leads to one
							// insertDB call carrying only one track's text.
							if (currentTimestamp != null && (VocaDatabase.tedFirstTrackText != null
									|| VocaDatabase.secondTrackText != null || VocaDatabase.thirdTrackText != null)) {
								insertDB(currentTimestamp);
								currentTimestamp = null;
								captionType = 1;
								VocaDatabase.thirdTrackText = null;
								VocaDatabase.secondTrackText = null;
								VocaDatabase.tedFirstTrackText = null;
							}
						}
					}
					/***************** End of Caption Iteration *********************/

					// TEDCC_TAG Add to DB
					ContentValues insertTag = new ContentValues();
					String scriptType = null;
					// The stored type follows the highest track tag that is set. For example,
					// first TEDCC1 and second TEDCC2 with no third tag gives "12".
					if(VocaDatabase.thirdTrackTag != null){
						scriptType = "123";
						captionType = 123;
					}
					else if(VocaDatabase.secondTrackTag != null){
						scriptType = "12";
						captionType = 12;
					}
					else{
						scriptType = "1";
						captionType = 1;
					}
					ScriptConfig.scriptType = captionType;
					insertTag.put("KW_SPARE2", scriptType);
					// Tags are joined with '&', and a null tag is written as the text "null", e.g.
					// "TEDCC1&TEDCC2&null". The summary goes onto row id 1.
					insertTag.put("KW_SPARE3", VocaDatabase.firstTrackTag + "&" + VocaDatabase.secondTrackTag + "&" + VocaDatabase.thirdTrackTag);
					VocaDatabase.updateByRowId("1", insertTag);
					// Transaction END
					VocaDatabase.markTransactionSuccessful();
				} finally {
					try {
						// DB Transcatnion END
						if (context != null && context.getApplicationContext() != null) {
							// The transaction is ended only when a context is available. Because
							// the outer try has no catch, an exception from the parse block still
							// propagates after this cleanup.
							VocaDatabase.endTransaction();
						}

						// With keepCache the timestamp map survives to the next load, so a later
						// track's captions at the same timestamps update existing rows instead of
						// inserting new ones. Without it, hasScript needs more than one distinct
						// timestamp, the maps are replaced and the database is closed.
						if (!this.keepCache) {
							if (seenTimestamps.size() > 1) {
								VideoPlayer.hasScript = true;
							} else {
								VideoPlayer.hasScript = false;
							}
							seenTimestamps.clear();
							pendingMap.clear();
							seenTimestamps = new HashMap();
							pendingMap = new HashMap();
							ScriptConfig.scriptLoaded = true;

							VocaDatabase.closeDatabase();
						}

					} catch (Exception e) {
						Log.e(logTag, "Exception On Finally");
						e.printStackTrace();
					}
				}
				Log.i(logTag, "Finished loading scripts.");
			}
		}
	}

	/*************************** Insert DB ****************************/
	private void insertDB(String timestamp) {
		int timestampInt;
		String currTimestamp;
		// *********** Set and Apply Offset ***********
		try {
			// For example, "12500" with an offset of 1000 is stored as "13500" and labelled from
			// 13 seconds. A non-numeric timestamp skips the caption.
			timestampInt = Integer.parseInt(timestamp) + timeOffset;
			currTimestamp = Integer.toString(timestampInt);
		} catch (NumberFormatException e) {
			Log.w(logTag, "Invalid TimeStamp");
			return;
		}

		// KW_PT2 holds the timestamp in seconds, formatted
		initializeContentValues(currTimestamp, VideoControlPanel.formatTime(context, timestampInt / 1000));
	}

	private void initializeContentValues(String currTimestamp, String timeLabel){
		// A single ContentValues object collects every track present, so a later track's write
		// also carries the earlier track's columns.
		final ContentValues initialValues = new ContentValues();
		initialValues.put("DAY", currTimestamp);
		initialValues.put("KW_PT2", timeLabel);
		String keyword;

		//**********************Subtitle Save REF1********************************
		if (VocaDatabase.tedFirstTrackText != null) {
			keyword = pickKeyword(VocaDatabase.tedFirstTrackText);

			if (VocaDatabase.firstTrackTag == null) {
				VocaDatabase.firstTrackTag = "UNCC";
			}
			initialValues.put("KEY_EXAMPLE", VocaDatabase.tedFirstTrackText);
			initialValues.put("LEVEL", VocaDatabase.firstTrackTag);
			initialValues.put("suggest_text_1", keyword);

			// Only the first entry gets KW_SPARE1
			if (firstEntry) {
				initialValues.put("KW_SPARE1", VideoPlayer.videoTag);
				firstEntry = false;
			}

			// Rows are keyed by the DAY column holding the offset timestamp, which insertCaption
			// also uses to find the row to update.
			insertCaption(currTimestamp, VocaDatabase.firstTrackTag, initialValues);
		}

		// **********************Subtitle Save REF2********************************
		if (VocaDatabase.secondTrackText != null) {
			keyword = pickKeyword(VocaDatabase.secondTrackText);

			initialValues.put("KE_MN", VocaDatabase.secondTrackText);
			initialValues.put("KW_PNS", VocaDatabase.secondTrackTag);
			initialValues.put("suggest_text_2", keyword);

			insertCaption(currTimestamp, VocaDatabase.secondTrackTag, initialValues);
		}

		//**********************Suggest********************************
		if (VocaDatabase.thirdTrackText != null) {
			initialValues.put("KW_REF_D", VocaDatabase.thirdTrackText);
			initialValues.put("KW_REF_MP3", VideoPlayer.audioPath);
			initialValues.put("KW_REF", VocaDatabase.thirdTrackTag);

			insertCaption(currTimestamp, VocaDatabase.thirdTrackTag, initialValues);
		}
		
	}
	
	// ********************Check And Insert DB w/ SCC ********************
	private void insertCaption(String currTimestamp, String scriptId, final ContentValues initialValues) {
		// Insert At the First Time
		final String previousScript = (String) seenTimestamps.get(currTimestamp);
		// A timestamp seen for the first time inserts a row and remembers its tag. A repeat from
		// another track updates the row with the same DAY value, e.g. TEDCC1 then TEDCC2 at
		// "13500" give one row with both texts. A repeat from the same track is only logged.
		if (previousScript == null) {
			seenTimestamps.put(currTimestamp, scriptId);
			long rowId = VocaDatabase.insertRow(initialValues);
			if (rowId < 0) {
				Log.e("ERROR", "DB Insert");
			}
		} else if (!previousScript.equals(scriptId)) {
			// Entry Update On the Same TimeStamp
			VocaDatabase.updateByDay(currTimestamp, initialValues);
		} else {
			Log.w("WARNING", "TimeStamp Dupulicated");
		}
	}

	// ******************** Pick the Word KW_REF & KW_REF_D ********************
	/**
	 * Pick the Key-Word Longest Word Among words in Script Line
	 * 
	 * @param scriptLine the script line to pick from
	 * @return the key-word picked among script
	 */
	private static String pickKeyword(final String scriptLine) {
		String keywordPicked = null;
		if (scriptLine == null || scriptLine.equals("")) {
			return keywordPicked;
		}
		final String[] linePieces = TextUtils.split(scriptLine.trim(), " ");

		// A single-word line returns that word even if it holds punctuation or digits.
		if (linePieces.length == 1) {
			keywordPicked = linePieces[0];
		} else {
			int previousLength = 0;
			// Keeps the longest all-letter word, and a word of equal length replaces it only at an
			// even index. For "a big cat": "a" wins at 0, "big" at 1, and "cat" ties at 2, so
			// "cat" is returned. Words with any non-letter character, such as "well,", are never
			// picked.
			for (int wordIndex = 0; wordIndex < linePieces.length; wordIndex++) {
				final int currentLength = linePieces[wordIndex].length();
				if ((currentLength == previousLength) && ((wordIndex % 2) == 0)) {
					if (!containsNonLetter(linePieces[wordIndex])) {
						previousLength = currentLength;
						keywordPicked = linePieces[wordIndex];
					}
				} else if (currentLength > previousLength) {
					if (!containsNonLetter(linePieces[wordIndex])) {
						previousLength = currentLength;
						keywordPicked = linePieces[wordIndex];
					} else {
						continue;
					}
				}
			}
		}
		return keywordPicked;
	}

	/**
	 * Check whether the KW string contains a character that is not a letter.
	 */
	private static boolean containsNonLetter(String word) {
		// Any character outside A to Z, a to z and space counts as a non-letter, so digits,
		// apostrophes and accented letters all match.
		return NON_LETTER_PATTERN.matcher(word).find();
	}
}
