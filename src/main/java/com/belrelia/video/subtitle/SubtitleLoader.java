/*
 * Loads a caption script from the network or local storage and writes its <text start=…> elements
 * as rows of VocaDatabase within one transaction. loadScript drives the path: it picks the source,
 * fetches the text, turns each start time into milliseconds, unescapes entities and passes a
 * ContentValues row to saveCaption, which inserts, merges or drops it by timestamp. Track tags and
 * texts pass through static VocaDatabase fields, and results are published through static flags
 * here, on VideoPlayer and on ScriptConfig. At the end row 1 gets a summary of script type and
 * tags before the transaction ends.
 */
package com.belrelia.video.subtitle;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.belrelia.video.VideoPlayer;
import com.belrelia.video.scripts.ScriptConfig;
import com.belrelia.video.scripts.VocaDatabase;
import com.belrelia.video.subtitles.ScriptFetcher;
import com.belrelia.video.VideoControlPanel;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SubtitleLoader {
    public static boolean isEnabled = true;
    public static boolean scriptsLoaded = false;
    public static String lastScriptUrl;
    /**
     * Milliseconds added to every parsed start time before it is stored and formatted.
     */
    public static int timeOffset = 0;
    /**
     * Track code of the caption being read: 1 first track, 12 second, 123 third; after a load it
     * holds the script's overall type.
     */
    public static int captionType = 0;
    public static String charsetName = null;

    private String currentTime;
    private String logTag = "TUBE Script";
    private boolean keepCache = false;
    /**
     * True until the first first-track row of a load is stored.
     */
    private boolean needsHeader = true;
    private Context context;
    /**
     * Maps each stored timestamp string to the track tag that first wrote it; its size after a
     * load decides VideoPlayer.hasScript.
     */
    private HashMap timestamps;
    private HashMap seenEntries;
    
    private static final Pattern nonLatinPattern = Pattern.compile("[^A-Za-z ]");
    private static final Pattern digitPattern = Pattern.compile("[0-9]", 0);

    
    public SubtitleLoader(Activity activity) {
    	this.context = activity.getBaseContext();
    	this.timestamps = new HashMap();
    	this.seenEntries = new HashMap();
    }
    
    /**
     * With keepCache true the timestamps map survives and closeDatabase is not called, so a
     * following load can merge its rows into the same timestamps; with false, both are reset in
     * the finally block.
     */
    public final void loadScript(String id, boolean keepCache) {
        Log.d(logTag, "Loading Video Script...");
        VocaDatabase.firstTrackTag = null;
        VocaDatabase.secondTrackTag = null;
        VocaDatabase.thirdTrackTag = null;
        VocaDatabase.tubeFirstTrackText = null;
        VocaDatabase.secondTrackText = null;
        VocaDatabase.thirdTrackText = null;
        charsetName = "UTF-8";

        String uriString = null;
        // Only id TUBECC1 with keepCache true reads lastScriptUrl and leaves the track tags null;
        // every other call reads VocaDatabase.scriptUri and tags the first track TUBECC1 and the
        // second with id.
        if (!id.equals("TUBECC1") || !keepCache) {
        	uriString = VocaDatabase.scriptUri;
        	this.keepCache = keepCache;
            VocaDatabase.firstTrackTag = "TUBECC1";
            VocaDatabase.secondTrackTag = id;
        }
        else {
        	uriString = lastScriptUrl;
        	this.keepCache = keepCache;
        }
            
        // No source: mark loading done, clearing hasScript only if no earlier load succeeded.
        if(uriString == null) {
            if(!scriptsLoaded) {
                VideoPlayer.hasScript = false;
            }   
            ScriptConfig.scriptLoaded = true;
            return;
        }

        Uri uri = Uri.parse(uriString);
        String scheme = uri.getScheme();
        String script = null;

        // Any other scheme, including none as with a plain file path, is read locally.
        if(scheme != null && (scheme.equals("http")
                || scheme.equals("https")
                || scheme.equals("rtsp"))) {
        	script = ScriptFetcher.fetchRemote(uriString);
        }
        else {
        	script = ScriptFetcher.readLocal(uriString);
        }
        
        // An empty script returns before the transaction starts and leaves
        // ScriptConfig.scriptLoaded unchanged.
        if(script == null || "".equals(script)) {
        	if(!SubtitleLoader.scriptsLoaded) {
                VideoPlayer.hasScript = false;
            }
            Log.w(logTag, "WARNING: No Tube Script File");
            return;
        }

        try {
            needsHeader = true;
            currentTime = null;
            captionType = 1;
            VocaDatabase.beginTransaction();
            Pattern pattern = Pattern.compile("<text start=\"(.*?)\" dur=\"(.*?)\">(.*?)</text>");
            Matcher subText;
            boolean hasDur = true;
            // The start-and-dur form is used if it matches anywhere; only when it matches nowhere
            // does the start-only form apply, which moves the caption from group 3 to group 2.
            // Since . does not match line terminators, a caption must sit on one line to be found.
            if (pattern.matcher(script).find(0) == false) {
            	subText = Pattern.compile("<text start=\"(.*?)\">(.*?)</text>").matcher(script);
            	hasDur = false;
            }
            else {
            	subText = pattern.matcher(script);
            }
            
            while (subText.find()) {
                ScriptConfig.captionCount++;
                // Other ids leave captionType as it stands, which is 1 at the start and after each
                // stored entry, so their captions go to the first track.
                if ("TUBECC1".equals(id)) {
                    VocaDatabase.firstTrackTag = id;
                    captionType = 1;
                }
                else if ("TUBECC2".equals(id)) {
                    VocaDatabase.secondTrackTag = id;
                    captionType = 12;
                }
                String caption;
                if (hasDur == false)
                	caption = subText.group(2);
                else
                	caption = subText.group(3);
                
                if(caption != null && !"".equals(caption)) {
                    try {
                        currentTime = subText.group(1);
                        String times[] = currentTime.split("\\.");
                    	int longtime = 0;

                    	// Examples: "12.345" has two parts and becomes 12345 ms; "1.02.500" has
                    	// three, read as minutes, seconds and milliseconds: 60000 + 2000 + 500 =
                    	// 62500. Four or more parts, or any part that fails to parse, skip the
                    	// caption.
                    	switch(times.length) {
                    	case 1:
                    	case 2:
                    		// seconds, with a decimal fraction
                        	currentTime = "" + Math.round(Double.parseDouble(currentTime) * 1000);
                    		break;
                    	case 3:
                    		longtime += Integer.parseInt(times[0]) * 1000 * 60;
                    		longtime += Integer.parseInt(times[1]) * 1000;
                    		longtime += Integer.parseInt(times[2]);
                        	currentTime = "" + longtime;
                    		break;
                    	default:
                    		continue;
                    	}
                    }
                    catch(Exception e) {
                        e.printStackTrace();
                        continue;
                    }
                    // A SINGLE CAPTION ENTRY WAS SAVED.
                    if(caption != null) {
                        // Order matters: the double-escaped apostrophe and quote go first, since
                        // the general &amp; rule would otherwise turn them into &#39; and &quot;,
                        // which no later step matches. Example: &amp;quot;Hi&amp;quot; becomes
                        // "Hi".
                        if(caption.contains("&amp;#39;")) {
                            caption = caption.replaceAll("&amp;#39;", "'");
                        }
                        if(caption.contains("&amp;quot;")) {
                            caption = caption.replaceAll("&amp;quot;", "\"");
                        }
                        if(caption.contains("&amp;")) {
                            caption = caption.replaceAll("&amp;", "&");
                        }

                        try {
                            // Only one track text is set per entry, chosen by captionType, and all
                            // three are cleared after each entry.
                            if (captionType == 1) {
                                VocaDatabase.tubeFirstTrackText = caption;
                            }
                            else if (captionType == 12) {
                                VocaDatabase.secondTrackText = caption;
                            }
                            else if (captionType == 123) {
                                VocaDatabase.thirdTrackText = caption;
                            }
                            else {
                                Log.w(logTag, "Unknown Caption Tag");
                            }

                            if(currentTime != null) {
                                if (VocaDatabase.tubeFirstTrackText != null
                                        || VocaDatabase.secondTrackText != null
                                        || VocaDatabase.thirdTrackText != null) {

                                    ContentValues values = new ContentValues();
                                    // The labelled block lets a bad timestamp skip all storing
                                    // while still reaching the reset of the track texts below.
                                    store: {
                                        String currTimestamp = null;
                                        int timeStamp = 0;
                                        try {
                                        	timeStamp = Integer.parseInt(currentTime) + timeOffset;
                                            currTimestamp = Integer.toString(timeStamp);
                                        } catch (NumberFormatException e) {
                                            Log.w(logTag, "Invalid TimeStamp");
                                            break store;
                                        }
                                        
                                        // Integer division gives whole seconds for display, e.g.
                                        // 62500 ms is formatted from 62, while DAY keeps the exact
                                        // milliseconds as text.
                                        String timestamp = VideoControlPanel.formatTime(context, timeStamp/1000);

                                        values.put("DAY", currTimestamp);
                                        values.put("KW_PT2", timestamp);

                                        if (VocaDatabase.tubeFirstTrackText != null) {

                                            String keyword = pickKeyword(VocaDatabase.tubeFirstTrackText);

                                            if (VocaDatabase.firstTrackTag == null) {
                                                VocaDatabase.firstTrackTag = "UNCC";
                                            }

                                            values.put("KEY_EXAMPLE", VocaDatabase.tubeFirstTrackText);
                                            values.put("LEVEL", VocaDatabase.firstTrackTag);
                                            values.put("suggest_text_1", keyword);

                                            if (needsHeader) {
                                                // the video name is stored with the first row only
                                                values.put("KW_SPARE1", VideoPlayer.videoTag);
                                                needsHeader = false;
                                            }

                                            // saveCaption keys on the shifted timestamp, so of two
                                            // captions at the same start time in the same track
                                            // only the first is kept.
                                            saveCaption(currTimestamp, VocaDatabase.firstTrackTag, values);
                                        }

                                        if (VocaDatabase.secondTrackText != null) {
                                            String keyword = pickKeyword(VocaDatabase.secondTrackText);

                                            values.put("KE_MN", VocaDatabase.secondTrackText);
                                            values.put("KW_PNS", VocaDatabase.secondTrackTag);
                                            values.put("suggest_text_2", keyword);

                                            saveCaption(currTimestamp, VocaDatabase.secondTrackTag, values);
                                        }

                                        if(VocaDatabase.thirdTrackText != null) {

                                            values.put("KW_REF_D", VocaDatabase.thirdTrackText);
                                            values.put("KW_REF_MP3", VideoPlayer.audioPath);
                                            values.put("KW_REF", VocaDatabase.thirdTrackTag);

                                            saveCaption(currTimestamp, VocaDatabase.thirdTrackTag, values);
                                        }
                                    }

                                    // Reset so the next entry starts on the first track with no
                                    // leftover text.
                                    currentTime = null;
                                    captionType = 1;
                                    VocaDatabase.thirdTrackText = null;
                                    VocaDatabase.secondTrackText = null;
                                    VocaDatabase.tubeFirstTrackText = null;
                                }
                            }
                        }
                        catch(Exception e) {
                            e.printStackTrace();
                            continue;
                        }
                    }
                }
                else {
                    continue;
                }
            }

            String scriptType = null;
            ContentValues values = new ContentValues();
            // The type follows the highest tag set, not the captions read. Example:
            // loadScript("en", false) sets secondTrackTag to en, so the type is 12 even if every
            // caption went to the first track.
            if (VocaDatabase.thirdTrackTag != null) {
                scriptType = "123";
                captionType = 123;
            }
            else if (VocaDatabase.secondTrackTag != null) {
                scriptType = "12";
                captionType = 12;
            }
            else {
                scriptType = "1";
                captionType = 1;
            }
            
            ScriptConfig.scriptType = captionType;
            
            SubtitleLoader.scriptsLoaded = true;
            values.put("KW_SPARE2", scriptType);
            // Null tags print as the word null, e.g. TUBECC1&en&null.
            values.put("KW_SPARE3", "" + VocaDatabase.firstTrackTag + "&" + VocaDatabase.secondTrackTag + "&" + VocaDatabase.thirdTrackTag);
            
            // Row 1 holds the script summary; markTransactionSuccessful is reached only when
            // nothing above threw, so a failure leaves the transaction unmarked.
            VocaDatabase.updateByRowId("1", values);
            VocaDatabase.markTransactionSuccessful();
        } 
        finally {
            try{ 
                // The transaction is ended only while a context is available; an
                // IllegalStateException from it is logged, not thrown.
                if(context != null && context.getApplicationContext() != null)
                    VocaDatabase.endTransaction();
            }
            catch(IllegalStateException ex){
                Log.e(logTag, "no transaction pending");
                ex.printStackTrace();
            }
            if(!keepCache) {
                try {
                    // More than one distinct timestamp is needed for hasScript; a script with a
                    // single stored time counts as not loaded.
                    if (timestamps.size() > 1) {
                    	VideoPlayer.hasScript = true;
                    } else {
                        SubtitleLoader.scriptsLoaded = false;
                        VideoPlayer.hasScript = false;
                    }
                    
                    timestamps.clear();
                    seenEntries.clear();
                }
                catch(Exception ex) {
                    ex.printStackTrace();
                }
                // Fresh maps replace the cleared ones, so the next load starts with no timestamps
                // even if clearing failed.
                timestamps = new HashMap();
                seenEntries = new HashMap();
                
                ScriptConfig.scriptLoaded = true;
                VocaDatabase.closeDatabase();                    
            }
        }
        Log.i(logTag, "Finished loading scripts.");
    }
    
    
    
    /**
     * A new timestamp inserts a row and records its tag; a known timestamp with a different tag
     * updates the row with that DAY, merging the tracks; the same timestamp and tag again is
     * logged and dropped.
     */
    private void saveCaption(String timestamp, String tag, ContentValues values) {
        String cachedTag = null;
        cachedTag = (String) timestamps.get(timestamp);
        if(cachedTag == null) {
            timestamps.put(timestamp, tag);

            long rowId = VocaDatabase.insertRow(values);
            if(rowId < 0) {
                Log.e("ERROR", "DB Insert");
            }
        }
        else if(!cachedTag.equals(tag)) {
            VocaDatabase.updateByDay(timestamp, values);
        }
        else {
            Log.w("WARNING", "TimeStamp Dupulicated");
        }
    }
    
    /**
     * Returns the longest word made only of ASCII letters, or null for null or empty text or when
     * no word qualifies; a single word is returned as is, even with digits or punctuation. On a
     * tie in length, a word at an even index replaces the earlier pick. Example: "cat dog eat"
     * picks cat, keeps it at dog (odd index, tie) and switches to eat (index 2, tie), so the
     * result is eat.
     */
    private static String pickKeyword(String s) {
        if (s == null || s.equals(""))
            return null;
        
        s = s.trim();
        String words[] = TextUtils.split(s, " ");
        
        if (words.length == 1) {
            return words[0];
        }
        
        int maxLength = 0;
        String bestMatch = null;
        for(int i = 0; i < words.length; i++) {
        	int wordLength = words[i].length();
        	if(wordLength == maxLength && i % 2 == 0) {
        	    // on a tie, a word at an even position replaces the earlier pick
        	    if (hasNonLetters(words[i]) == false)
        	        bestMatch = words[i];
        	}
        	else if(wordLength > maxLength && hasNonLetters(words[i]) == false) {
        		maxLength = wordLength;
        		bestMatch = words[i];
        	}
        }
        return bestMatch;
    }
    
    /**
     * True if any character is outside A–Z, a–z and space, so accented or non-Latin words are
     * never picked from a multi-word caption.
     */
    private static boolean hasNonLetters(String s) {
    	return nonLatinPattern.matcher(s).find();
    }
}
