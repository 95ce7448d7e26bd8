package com.belrelia.video.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.preference.DialogPreference;
import android.text.SpannableString;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belrelia.video.VideoPlayer;
import com.belrelia.video.ViewIds;
import com.belrelia.video.LayoutIds;
import com.belrelia.ted.StringIds;

/**
 * Preference that shows an about dialog with version, build and help
 * information.
 */
public class AboutDialogPreference extends DialogPreference 
	implements DialogInterface.OnClickListener {

    
    /**
     * These text views come from the inflated layout and are reassigned each time the dialog view
     * is created.
     */
    private TextView mVersion;
    private TextView mBuild;
    private TextView mHelp;
    
    /**
     * Bound to the Looper of the thread that constructs the preference; created in initialize.
     */
    Handler mHandler;

    private Thread remoteVersionCheck = new RemoteVersionThread(this);
    
    Context mContext;
    
    /**
     * Constructor to set all variables to default state.
     * 
     * @param context
     * @param attrs
     */
    public AboutDialogPreference(Context context,
            AttributeSet attrs) {
        super(context, attrs);
        
        mContext = context;

        initialize();
    }
    
    /**
     * Constructor to set all variables to default state.
     * 
     * @param context
     * @param attrs
     * @param defStyle
     */
    public AboutDialogPreference(Context context,
            AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
        mContext = context;

        initialize();
    }

    /**
     * Both constructors call this, so each instance persists its value and owns a handler.
     */
    private void initialize() {
        setPersistent(true);
        mHandler = new Handler();
    }

    @Override
    protected View onCreateDialogView() {
    	// The layout is inflated with a null parent, so layout parameters on its root element are
    	// not applied.
    	LayoutInflater factory = (LayoutInflater)mContext
    		.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	View view = factory.inflate(LayoutIds.about_pref_layout,null);
    	
 		mVersion = (TextView)view.findViewById(ViewIds.version_info);
 		mBuild = (TextView)view.findViewById(ViewIds.build_info);
 		mHelp = (TextView)view.findViewById(ViewIds.help_info);
    	
        try {
			// Flag 0 requests only the basic package data, from which the version code and name
			// are read.
			PackageInfo packageInfo = mContext.getPackageManager()
				.getPackageInfo(mContext.getPackageName(),0);
			
        	String msgVersionInfo = mContext.getString(StringIds.version_check);
        	String msgVersionCode = mContext.getString(StringIds.version_info);
        	String verVersionName = packageInfo.versionName;
        	int verVersionCode = packageInfo.versionCode;
        	// The version line joins the check message, the version label, a space and the numeric
        	// code.
        	String verCode = msgVersionCode + " " + verVersionCode;
        	mVersion.setText(msgVersionInfo + verCode);
        	
        	String verBuild = mContext.getString(StringIds.build_info);
        	mBuild.setText(verBuild + " " + verVersionName + "\n");
        	
        	if (VideoPlayer.playerMode == 2) {
        		SpannableString url = new SpannableString(mContext.getString(StringIds.tempos_url_info));
        		Linkify.addLinks(url, Linkify.ALL);
           	
        		String strMail = mContext.getString(StringIds.tempos_mail_info);
            	String strHelp = mContext.getString(StringIds.help_info);
            	String strCopyright = mContext.getString(StringIds.tempos_copyright);
            
               	mHelp.setText(strHelp + " " + strMail + strCopyright);
            } else {
        		SpannableString url = new SpannableString(mContext.getString(StringIds.url_info));
        		Linkify.addLinks(url, Linkify.ALL);
           	
        		String strMail = mContext.getString(StringIds.mail_info);
            	String strHelp = mContext.getString(StringIds.help_info);
            	String strCopyright = mContext.getString(StringIds.copyright);
            
               	mHelp.setText(strHelp + " " + strMail + strCopyright);           	
            }
            
		} catch (PackageManager.NameNotFoundException e) {
			// If the package lookup fails, the view is still returned, with the three text views
			// left as the layout defines them.
			e.printStackTrace();
		}
        return view;
    	
    }
    
    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        super.onPrepareDialogBuilder(builder);
    }
    
    Runnable showUpdate = new UpdateDialogRunnable(this);
    
    Runnable showMessage = new LastVersionToastRunnable(this);

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		// Runs for every button except the positive one, such as negative or neutral.
		if (whichButton != DialogInterface.BUTTON_POSITIVE) {
				Thread checkThread = new VersionCheckThread(this);
				// While the thread is alive, the loop interrupts it and sleeps 500 ms per round.
				// It gives up once the counter passes 10, so it waits at most about 5.5 seconds.
				int i = 0;
				while (checkThread.isAlive()) {		
					checkThread.interrupt();
					try {
						Thread.sleep(500);
						i++;
						if (i > 10)
							break;
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
    		
				try {
					// start throws IllegalThreadStateException if the thread was already started;
					// any failure is printed, and the click then has no further effect.
					checkThread.start();
				} catch (IllegalThreadStateException ex) {
					ex.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();	
					Log.w("VERSION","SMART Video: Can't start update");
				}
		}		
	}

   
}
