/*
 * Shows the detail screen for one talk: it reads the talk address, title, poster image and
 * language from the starting intent, shows the poster, and starts a DetailLoadTask that onPause
 * cancels and onResume restarts. Static helpers pull the speaker bio, intro duration, talk id,
 * video addresses and subtitle language lists out of a talk page's HTML. Much of the state is
 * static (talkId, languageCode, videoAddress, subtitle addresses, language lists), so it is shared
 * across instances and reachable from other classes, and setSubtitleLanguage copies it into
 * AppState. loadSubtitleLanguages has to fill languageCodes before setSubtitleLanguage runs,
 * because subtitle addresses are only built for codes found in that list. Buttons, menu entries
 * and dialogs are wired to separate listener classes, each given this activity.
 */
package com.belrelia.ted.spker;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.belrelia.libs.ads.AdController;
import com.belrelia.ted.AppState;
import com.belrelia.ted.DrawableResources;
import com.belrelia.ted.ImageLoadTask;
import com.belrelia.ted.LayoutIds;
import com.belrelia.ted.MenuIds;
import com.belrelia.ted.StringIds;
import com.belrelia.ted.TedHelpActivity;
import com.belrelia.ted.TedPrefsActivity;
import com.belrelia.ted.ViewIds;
import com.belrelia.ted.db.TedInfoDbActivity;
import com.belrelia.ted.common.DefaultValueHolder;
import com.belrelia.video.Analytics;
import com.belrelia.video.VideoPlayer;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.RejectedExecutionException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpkerDetailActivity extends Activity {
	
	/**
	 * Set to this in onCreate.
	 */
	SpkerDetailActivity activity;

	TextView speakerView;
	TextView aboutTalkView;
	/**
	 * Static, so the current poster view can be reached without an activity reference; each
	 * onCreate replaces it.
	 */
	public static ImageView posterView;
	
	private TextView titleView;

	public static String talkId;
	public static String languageCode;

	ProgressBar progressBar;
	View infoLayout;
	
	/**
	 * speakerBio, aboutTitle and talkIntro stay null until parseAboutSpeaker finds the about
	 * section.
	 */
	String speakerBio = null;
	String aboutTitle = null;
	TextView speakerTitleView = null;
	String talkIntro = null;
	String pageHtml = null;
	private String imageAddress;
	
	static int subtitleIndex = 0; // default English
	/**
	 * languageCodes and languageNames are filled side by side by loadSubtitleLanguages; entry 0 is
	 * always English with the no-subtitle label, which is why subtitleIndex defaults to 0.
	 */
	static ArrayList languageCodes = new ArrayList();
	private static ArrayList languageNames = new ArrayList();

	int selectedIndex = -1;

    ImageButton playButton;
    Button subtitleButton;
    private Button favoriteButton;
    private Button downloadButton;
    private Button shareButton;
    
    public static String subtitleAddress = null;
	public static String defaultLanguage = "en";
    public static String talkSubtitleAddress = null;
    
    public static String talkTitle = null;
    
	/**
	 * Digit string used both as the fallback intro duration and, parsed as an int, as the prelude
	 * passed to the player.
	 */
	static String defaultPrelude = "15330";
    
	/**
	 * Replaced by the TalkAddress extra whenever the starting intent carries extras.
	 */
	String talkAddress = "http://www.ted.com/talks/arthur_potts_dawson_a_vision_for_sustainable_restaurants.html";
    public static String videoAddress = null;

    /**
     * Narrows the page to the text between the about div and the adSpace div, then tries three
     * intro paragraph forms in turn and keeps the first that matches. If the about section is
     * absent, all of the activity's fields are left as they were.
     */
    static void parseAboutSpeaker(SpkerDetailActivity activity, String data) {
    	String about = matchGroup(data, "<div class=\"about\">(.*?)<div id=\"adSpace\">");
    	if (about != null) {
    		activity.talkIntro = matchGroup(about, "<div class=\"talk-intro\">\\s*<p>(.*?)</p>");
    		if (activity.talkIntro == null) {
    			activity.talkIntro = matchGroup(about, "<div class=\"talk-intro\">\\s*<p id=\"tagline\">(.*?)</p>");
    		}
    		if (activity.talkIntro == null) {
    			activity.talkIntro = matchGroup(about, "<div class=\"talk-intro\">\\s*<p id=.*?class=\"notranslate\">(.*?)</p>");
    		}
    		activity.aboutTitle = "About The Speaker";
    		// The bio is the paragraph just before the Full bio link; the link text cut off by the
    		// pattern is added back so the closing anchor stays balanced.
    		activity.speakerBio = matchGroup(about, "</p>\\s*<p>\\s*(.*?)Full bio.*?</a>\\s*</p>") + "Full bio >></a>";
    		// make relative links absolute
    		activity.speakerBio = activity.speakerBio.replaceAll("href=\"", "href=\"" + activity.getString(StringIds.baseUrl));
    		activity.speakerBio = activity.speakerBio.trim();
    		AppState.log("aboutSpeaker = " + activity.speakerBio);
    	}
    }

    /**
     * Returns the digits after introDuration:, or defaultPrelude when the page has none, so the
     * caller always gets a numeric string.
     */
    static String parseIntroDuration(String data) {
    	String duration = matchGroup(data, "introDuration:(\\d+)");
    	return duration == null ? defaultPrelude : duration;
    }

    /**
     * Returns null when the page declares no talk id.
     */
    static String parseTalkId(String data) {
    	return matchGroup(data, "var talkID\\s*=\\s*(\\d+)");
    }

    /**
     * Looks for the first quoted download address and returns it without its quotes; returns null
     * when none is present.
     */
    static String parseDownloadUrl(String data) {
    	int start = data.indexOf("\"http://download.ted.com/talks/");
    	String url;
    	if (start < 0) {
    		url = null;
    	} else {
    		int end = data.indexOf("\"", start + 1);
    		// start pointed at the opening quote; moving past it keeps the quote out of the
    		// result.
    		start++;
    		url = data.substring(start, end);
    	}
    	return url;
    }

    /**
     * Returns the first quoted youtube address, cut at whichever comes first of its first &
     * parameter or its closing quote. Example: opening quote at 10, & at 35, closing quote at 50
     * gives the characters 11 to 34.
     */
    static String parseYoutubeUrl(String data) {
    	int start = data.indexOf("\"http://www.youtube.com/v/");
    	String url;
    	if (start < 0) {
    		url = null;
    	} else {
    		int end = data.indexOf("&", start);
    		int quote = data.indexOf("\"", start + 1); // the address ends at its first parameter or its closing quote
    		if (end < 0 || (quote >= 0 && quote < end)) end = quote;
    		start++;
    		url = data.substring(start, end);
    	}
    	return url;
    }

    /**
     * With no direct video address, falls back to the youtube path when isYouTubeVideo is set,
     * otherwise shows a not-found toast. With an address, only player type 1 builds a player
     * intent; any other type starts nothing.
     */
    static void playVideo(SpkerDetailActivity activity) {
    	AppState.log("mVideoAddress \t \t= " + videoAddress);
    	AppState.log("mSubtitleAddress \t\t= " + subtitleAddress);
    	AppState.log("mTalkSubtitleAddress \t= " + talkSubtitleAddress);
    	AppState.log("mSubtitlePrelude \t\t= " + defaultPrelude);
    	AppState.log("mSubtitleChange \t\t= " + AppState.subtitleChange);
    	if (videoAddress == null) {
    		if (activity.isYouTubeVideo) {
    			// The video id is whatever follows the last slash of youtubeAddress.
    			int lastSlash = youtubeAddress.lastIndexOf("/");
    			String videoId = youtubeAddress.substring(lastSlash + 1, youtubeAddress.length());
    			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + videoId));
    			// Checking for a handler first avoids starting an intent no installed app can
    			// take; when none exists the user is asked to install the app instead.
    			if (activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() == 0) {
    				String message = activity.getString(StringIds.install_youtube);
    				Toast.makeText(activity.getBaseContext(), message, Toast.LENGTH_LONG).show();
    			} else {
    				activity.startActivity(intent);
    			}
    		} else {
    			Toast.makeText(activity, activity.getString(StringIds.video_not_found), Toast.LENGTH_LONG).show();
    		}
    	} else {
    		Intent intent = null;
    		if (DefaultValueHolder.playerType == 1) {
    			intent = new Intent(activity, VideoPlayer.class);
    			if (Analytics.launchInNewTask) {
    				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
    						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
    			}
    			// Besides the data and type, the address, subtitle files, prelude in
    			// milliseconds-or-units as given, title and subtitle change flag go as extras that
    			// the player reads.
    			intent.setDataAndType(Uri.parse(videoAddress), "belrelia/ted");
    			intent.putExtra("video_url", videoAddress);
    			intent.putExtra("script_file", subtitleAddress);
    			if (talkSubtitleAddress != null) {
    				intent.putExtra("script_talk_file", talkSubtitleAddress);
    			}
    			intent.putExtra("script_prelude", Integer.parseInt(defaultPrelude));
    			intent.putExtra("video_title", talkTitle);
    			intent.putExtra("script_change", AppState.subtitleChange);
    		}
    		if (intent != null) activity.startActivity(intent);
    	}
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    	super.onConfigurationChanged(newConfig);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, so this call has to stay above
        // it.
        getWindow().requestFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        
        setContentView(LayoutIds.talks_details);

        AdController.showAds(this.getBaseContext(),this,AdController.adCount,  2, VideoPlayer.adMode );

        infoLayout = findViewById(ViewIds.infoLayout);

        posterView = (ImageView) findViewById(ViewIds.imageView);
        
        aboutTalkView = (TextView) findViewById(ViewIds.aboutThisTalk);
        
        speakerTitleView = (TextView) findViewById(ViewIds.aboutSpeakerTitle);
        
        speakerView = (TextView) findViewById(ViewIds.aboutSpeaker);
        
        subtitleButton = (Button) findViewById(ViewIds.showSubtitlePopupButton);
        favoriteButton = (Button) findViewById(ViewIds.showFavorityPopupButton);
        downloadButton = (Button) findViewById(ViewIds.showDownloadPopupButton);
        shareButton = (Button) findViewById(ViewIds.showSharePopupButton);

        playButton = (ImageButton) findViewById(ViewIds.playButton);

        progressBar = (ProgressBar) findViewById(ViewIds.progress);
        
        titleView = (TextView) findViewById(ViewIds.talks_title);
        
        activity = this;
        
        Bundle extras;
        Intent startIntent = getIntent();
        extras = startIntent.getExtras();
        // Extras are only read when the intent carries any; otherwise the static values from an
        // earlier run and the default talkAddress stay in place.
        if (extras != null ) {
	        talkAddress = startIntent.getStringExtra("TalkAddress");
	        languageCode = startIntent.getStringExtra("LanguageCode");
	        imageAddress = startIntent.getStringExtra("ImageAddress");
	        talkTitle = startIntent.getStringExtra("TalkTitle");
            
	        // Language falls back from the intent, to AppState, to the saved selectLanguageCode
	        // preference (default en); the preference value is cached in AppState so later screens
	        // skip the lookup.
	        if( languageCode == null || "".equals(languageCode) ) {
	        	if (AppState.languageCode == null) {
					SharedPreferences sp = getSharedPreferences("SMARTted", Context.MODE_PRIVATE);
					AppState.languageCode = sp.getString("selectLanguageCode", "en");
				}
    			languageCode = AppState.languageCode;
	        }
        }
        
        titleView.setText(talkTitle);
        
        subtitleButton.setOnClickListener(
        		new SpkerDetailSubtitleDialogClick(this)
        );
        
        favoriteButton.setOnClickListener(
        		new SpkerDetailFavoriteDialogClick(this)
        );

        downloadButton.setOnClickListener(
        		new SpkerDetailDownloadDialogClick(this)
        );
        
        shareButton.setOnClickListener(
        		new SpkerDetailShareClick(this)
        );

        playButton.setOnClickListener(
        		new SpkerDetailPlayClick(this)
        );
		
        // The poster comes from the shared image loader when enabled, otherwise from the bitmap
        // cache, and only on a cache miss from a new ImageLoadTask.
        if(AppState.useImageLoader){
        	AppState.imageLoader.displayImage(imageAddress, posterView);
        } else {
	        Bitmap bitmap = (Bitmap) AppState.bitmapCache.get(imageAddress);
	        if (bitmap != null) {
	        	posterView.setImageBitmap(bitmap);
	        } else {
		        ImageLoadTask loadPoster = new ImageLoadTask();
		        loadPoster.setImageView(posterView);
		        loadPoster.setUrl(imageAddress);
		        try {
		    		loadPoster.execute();
		        } catch (RejectedExecutionException e) {
		            // Fail silently
		            loadPoster.cancel(false);
		        }
	        }
        }
        
        // Kept in loadTask so onPause can cancel it and onResume can tell whether a restart is
        // needed; since onResume follows onCreate with loadTask already set, no second task
        // starts.
        loadTask = (DetailLoadTask) new DetailLoadTask(this).execute();        

        // Bottom bar entries, each wired to its own listener class.
        TextView menu_talk = (TextView)findViewById(ViewIds.menu_talk);
        TextView menu_trans= (TextView)findViewById(ViewIds.menu_trans);
        TextView menu_favor= (TextView)findViewById(ViewIds.menu_favor);
        TextView menu_setting= (TextView)findViewById(ViewIds.menu_setting);
        menu_talk.setOnClickListener(new SpkerDetailSpeakerListClick(this));
        menu_trans.setOnClickListener(new SpkerDetailBrowseMenuListener(this));
        menu_favor.setOnClickListener(new SpkerDetailFavoritesClick(this));
        menu_setting.setOnClickListener(new SpkerDetailDownloadsClick(this));
    }

	DetailLoadTask loadTask;
	
	boolean isYouTubeVideo = false;
	public static String youtubeAddress = null;
	
    /**
     * Ids passed to showDialog; onCreateDialog builds one dialog per id and returns null for any
     * other id, including dialogIdSpare.
     */
    private final int dialogIdNetworkError = 1;
    private final int dialogIdSubtitles = 2;
    private final int dialogIdFavorite = 3;
    private final int dialogIdDownload = 4;
    private final int dialogIdSpare = 5;
    

    @Override
    protected Dialog onCreateDialog(int id) {
        super.onCreateDialog(id);
        Dialog dialog = null;
        AlertDialog.Builder builder;
        // Build the alert dialog
        switch (id) {
        // Retry hands control to SpkerDetailLoadTaskClick, cancel to SpkerDetailCancelDialogClick.
        case dialogIdNetworkError:
            builder = new AlertDialog.Builder(this)
            .setIcon(DrawableResources.ic_launcher_36)
            .setTitle(StringIds.network_error)
            .setMessage(StringIds.network_error_message)
            .setPositiveButton(StringIds.network_error_retry, new SpkerDetailLoadTaskClick(this))
            .setNegativeButton(StringIds.cancel, new SpkerDetailCancelDialogClick(this));
            dialog = builder.create();
          break;
        case dialogIdSubtitles:
        	// The list items are languageNames in order, so item i matches languageCodes at i.
        	CharSequence[] cs = (CharSequence[])languageNames.toArray(
        			new CharSequence[languageNames.size()]);
              builder = new AlertDialog.Builder ( this )
                                .setIcon( DrawableResources.ic_launcher_36 )
                                .setTitle( StringIds.showSubtitlePopup )
                                .setItems( cs, new SpkerDetailLanguageSelectClick(this))
                                ;
              dialog = builder.create();
            break;
        case dialogIdFavorite:
            builder = new AlertDialog.Builder( this )
                                .setIcon( DrawableResources.ic_launcher_36 )
                                .setTitle( StringIds.showFavorityPopup )
                                .setMessage(StringIds.favority_msg)
                                .setPositiveButton(StringIds.ok, new DetailDialogOkListener(this))
                                .setNegativeButton(StringIds.cancel, new SpkerDetailDialogNoOp(this))
                                ;
                dialog = builder.create();
            break;
        case dialogIdDownload:
        	AlertDialog.Builder b = new AlertDialog.Builder(this)
        		.setIcon(DrawableResources.ic_launcher_36)
                .setTitle(StringIds.showDownloadPopup)
                .setMessage(StringIds.download_msg)
                .setPositiveButton(StringIds.ok, new SpkerDetailDialogConfirmClick(this))
                .setNegativeButton(StringIds.cancel, new SpkerDetailDialogIgnoreClick(this));
                dialog = b.create();
            break;
        default:
            break;
        }
        return dialog;
    }
	
    @Override
    public void onPause() {
    	// Only an unfinished task is cancelled and cleared; a finished one stays set, so onResume
    	// does not load again.
    	if(loadTask!=null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
    		loadTask.cancel(true);
    		loadTask = null;
    	}
        super.onPause();
    }

	@Override
	public void onResume() {
		super.onResume();
		if (loadTask == null) // a load that onPause stopped starts again
			loadTask = (DetailLoadTask) new DetailLoadTask(this).execute();
	}
	
	@Override
	public void onStop() {
		
		super.onStop();
	}

	/**
	 * Opens the stored-info screen for the current talk; when no language is known, English is
	 * sent as both code and name.
	 */
	static void openFavoriteInfo(SpkerDetailActivity activity) {
		Intent intent = new Intent(activity, TedInfoDbActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		if (languageCode != null) {
			intent.putExtra("talkID", talkId);
			intent.putExtra("LanguageCode", languageCode);
			intent.putExtra("Language", SpkerListActivity.language);
			intent.putExtra("InfoType", "Favority");
		} else {
			intent.putExtra("talkID", talkId);
			intent.putExtra("LanguageCode", "en");
			intent.putExtra("Language", "English");
			intent.putExtra("InfoType", "Favority");
		}
		activity.startActivity(intent);
	}

	/**
	 * Same as openFavoriteInfo but with InfoType Download.
	 */
	static void openDownloadInfo(SpkerDetailActivity activity) {
		Intent intent = new Intent(activity, TedInfoDbActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		if (languageCode != null) {
			intent.putExtra("talkID", talkId);
			intent.putExtra("LanguageCode", languageCode);
			intent.putExtra("Language", SpkerListActivity.language);
			intent.putExtra("InfoType", "Download");
		} else {
			intent.putExtra("talkID", talkId);
			intent.putExtra("LanguageCode", "en");
			intent.putExtra("Language", "English");
			intent.putExtra("InfoType", "Download");
		}
		activity.startActivity(intent);
	}

	/**
	 * Subject carries the talk title and the text carries the current videoAddress.
	 */
	static void shareTalk(SpkerDetailActivity activity) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		String[] shareInfo = { activity.getString(StringIds.share_ted_info) };
		intent.putExtra(Intent.EXTRA_SUBJECT, "TED Talks:" + talkTitle);
		intent.putExtra(Intent.EXTRA_TEXT, "TED Talks: " + videoAddress);
		activity.startActivity(Intent.createChooser(intent, "Share TED Talk"));
	}

	/**
	 * setSubtitleLanguage runs first so AppState.videoAddress reflects the current static
	 * videoAddress before it is checked. With no video, a youtube talk shows its address and any
	 * other shows a no-video toast.
	 */
	static void saveToFavorites(SpkerDetailActivity activity) {
		setSubtitleLanguage(null);
		if (AppState.videoAddress == null) {
			if (activity.isYouTubeVideo) {
				Toast.makeText(activity,
						activity.getString(StringIds.you_tube_video) + youtubeAddress, Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(activity, StringIds.no_videos_title, Toast.LENGTH_SHORT).show();
			}
		} else {
			Intent intent = new Intent(activity, TedInfoDbActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("InfoType", "Favorite");
			intent.putExtra("InfoMode", true);
			activity.startActivity(intent);
		}
	}

	/**
	 * Same checks as saveToFavorites, then opens the info screen in Download mode.
	 */
	static void downloadTalk(SpkerDetailActivity activity) {
		setSubtitleLanguage(null);
		if (AppState.videoAddress == null) {
			if (activity.isYouTubeVideo) {
				Toast.makeText(activity,
						activity.getString(StringIds.you_tube_video) + youtubeAddress, Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(activity, StringIds.no_videos_title, Toast.LENGTH_SHORT).show();
			}
		} else {
			Intent intent = new Intent(activity, TedInfoDbActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("InfoType", "Download");
			intent.putExtra("InfoMode", true);
			activity.startActivity(intent);
		}
	}
	
	/**
	 * A null code means the device language. The English address goes to talkSubtitleAddress and a
	 * different listed code goes to subtitleAddress. Example: codes [en, fr] and fr sets both; en
	 * sets only talkSubtitleAddress, leaving subtitleAddress as before.
	 */
	public static void setSubtitleLanguage(String tmpCode) {
		
		String defCode = Locale.ENGLISH.getLanguage();
		if (tmpCode == null) {
			tmpCode = Locale.getDefault().getLanguage();
		}
		if (languageCodes.contains(defCode)) {
	        talkSubtitleAddress = new String("http://www.ted.com/talks/subtitles/id/" + talkId 
	        		+ "/lang/" + defCode + "/format/html");
		}
		if (!tmpCode.equals(defCode) && languageCodes.contains(tmpCode)) {
            subtitleAddress = new String("http://www.ted.com/talks/subtitles/id/" + talkId 
            				+ "/lang/" + tmpCode + "/format/html");
		}
        
		// Copies the current statics into AppState, whichever subtitle branches ran.
		AppState.talkId = talkId;
		AppState.languageCode = languageCode;
		AppState.subtitlePrelude=defaultPrelude;
	    AppState.videoAddress=videoAddress;
	    AppState.subtitleAddress=subtitleAddress;
	    AppState.talkSubtitleAddress=talkSubtitleAddress; // HTML subtitle view Address;
	}
	
	/**
	 * Returns group 1 of the first match, but only when the pattern has exactly one capturing
	 * group; with none or two groups it returns null even on a match. No DOTALL flag is set, so a
	 * dot does not cross line breaks and each match must lie on one line.
	 */
	static String matchGroup(final String data, final String pattern) {
	    Pattern p = Pattern.compile( pattern );
	    Matcher m = p.matcher( data );
	    if ( m.find() && m.groupCount() == 1 ) {
	        return m.group( 1 );
	    }
	    else {
	      return null;
	    }
    }

    /**
     * Rebuilds both language lists from the page and returns how many entries they hold. Entry 0
     * is always English with the no-subtitle label; the page's select options are tried first,
     * then the URL-encoded languages: value.
     */
    final int loadSubtitleLanguages(String data){
		String tmp, tmpCode=null;
		int index;
		languageCodes.clear();
		languageNames.clear();
	    // "EN"
		boolean isDefaultLocale = true;
	    Locale locale;
		if (isDefaultLocale) {
			locale = Locale.ENGLISH;
	    }
	    else {
	    	locale = Locale.getDefault();
		}
		tmpCode = locale.getLanguage();
	    languageCodes.add(tmpCode);
	    languageNames.add(locale.getDisplayLanguage()+"("+getString(StringIds.no_subtitle)+")");
	    
	    if(!parseLanguageOptions(data)){
		    tmp = matchGroup(data, "languages:"+"\""+"(\\S+)");
		    // With no languages: value, only the English entry remains and 1 is returned.
		    if(tmp==null) return languageNames.size();
		    
		    try {
				tmp = URLDecoder.decode(tmp,"UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				return languageNames.size();
			}
	
		    int len = tmp.length();
		    index = -1;
		    String languageCodeTag = "\"LanguageCode\":\"";
		    String nameTag = "\"Name\":\"";
		    
		    // Scans the decoded text for each LanguageCode tag; after reading a code, index moves
		    // to its closing quote so the next search starts past it. Two entries in the text add
		    // two codes.
		    while((index=tmp.indexOf(languageCodeTag, index)) != -1){
		    	
		    	int start = index+languageCodeTag.length();
		    	int end = tmp.indexOf("\"", start);
		    	tmpCode = tmp.substring(start, end);
		    	languageCodes.add(tmpCode);
		    	  
		    	index = end;
		    	int nameIndex = tmp.indexOf(nameTag, index);

		    	// A name is added only when a Name tag follows, so a code without one adds no
		    	// name.
		    	if(nameIndex != -1){
		    		start = nameIndex+nameTag.length();
		    		end = tmp.indexOf("\"", start);
		    		index = end;
		        	String name = tmp.substring(start, end);
		        	languageNames.add(name);
		        	AppState.log( "\tLang Name = " + name );
		    	}
		    }
	    }
	    else {
	    	return languageCodes.size();
	    }
	    return languageNames.size();
	} // loadSubtitleLanguages(tmp)

	/**
	 * Appends one code and name per option inside the languageCode select, skipping options whose
	 * value is empty. It does not clear the lists, so the caller clears them first; returns true
	 * only if at least one option was added.
	 */
	private static boolean parseLanguageOptions(String data) {
		String tmp;
		boolean isExist = false;
		Matcher mOption = null;
		if (data != null) {
			tmp = matchGroup(data, "<select name=\"languageCode\" id=\"languageCode\">(.*?)</select>");
			if (tmp == null) {
				return isExist;
			}
			// Both groups are lazy, so each option's value and label stop at their first closing
			// quote and closing tag.
			mOption = Pattern.compile("<option value=\"(.*?)\">(.*?)</option>").matcher(tmp);
		}
		try {
			while (mOption.find()) {
				if (!"".equals(mOption.group(1))) {
					languageCodes.add(mOption.group(1));
					languageNames.add(mOption.group(2));
					AppState.log("languageCode = " + mOption.group(1) + ", language = " + mOption.group(2));
					AppState.log("m.group(1) = " + mOption.group(1));
					AppState.log("m.group(2) = " + mOption.group(2));
					isExist = true;
				}
			}
		} catch (Exception ee) {
			ee.printStackTrace();
		}
		return isExist;
	}    
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(MenuIds.ted_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Settings and Help open their screens with single-top and clear-top and report the item
	    // handled; any other item goes to the default handling.
	    item.setChecked(true);
	    Intent intent;
	    int itemId = item.getItemId();
	    if (itemId == ViewIds.menu_setting) { // Setting
			intent = new Intent(SpkerDetailActivity.this, TedPrefsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } 
	    else if (itemId == ViewIds.menu_help) { // Help
			intent = new Intent(SpkerDetailActivity.this, TedHelpActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } 
	    else {
			return super.onOptionsItemSelected(item);
		}
		return true;
	}    
	
}
