/*
 * Screen offering a media scan button and a confirmation dialog, and listening for media scanner
 * start and finish broadcasts while in the foreground. With scanEnabled false, onCreate sets no
 * layout and no button is created. The receiver is registered in onResume and unregistered in
 * onPause, so the two calls must stay paired. The scan, secondary and dialog listeners are
 * separate classes that receive this activity.
 */
package com.belrelia.video.tab;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.belrelia.video.DrawableIds;
import com.belrelia.video.LayoutIds;
import com.belrelia.ted.StringIds;
import com.belrelia.video.ViewIds;

public class MediaScanActivity extends Activity {
	
	boolean scanEnabled = false;
	
	private final BroadcastReceiver scanReceiver = new ScanReceiver(this);
	
	private View.OnClickListener scanClickListener = new ScanClickListener(this);
	private View.OnClickListener secondaryClickListener = new SecondaryClickListener(this);
	
	Button scanButton;
	
	/**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        
        // The layout and button exist only when scanEnabled is true, so scanButton stays null
        // otherwise.
        if (scanEnabled) {
            
            setContentView(LayoutIds.my_video_list);        
            scanButton = (Button)findViewById(ViewIds.media_scan);
            scanButton.setOnClickListener(scanClickListener);
            
            String buttonText = getString(StringIds.media_scan);
            scanButton.setText(buttonText);
        }
    }

    /**
     * Opens the web page in a browser.
     */
    static void openWebPage(MediaScanActivity activity) {
        // Hands a fixed address to whichever app handles ACTION_VIEW for it, usually a browser.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("http://www.videoapp.example/m"));
        activity.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter media_filter =
            new IntentFilter(Intent.ACTION_MEDIA_SCANNER_STARTED);
        media_filter.addAction(Intent.ACTION_MEDIA_SCANNER_FINISHED);
        // Scanner broadcasts carry a file URI as data, and a filter with no data scheme would not
        // match them.
        media_filter.addDataScheme("file");
        registerReceiver(scanReceiver, media_filter); 


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        
        if(scanReceiver != null) {
            // Balances the register call in onResume; unregistering a receiver that was not
            // registered throws.
            unregisterReceiver(scanReceiver);
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;

        switch(id) {
        // Id 1 builds the scan confirmation with Yes and No listeners; it is cancelable, so back
        // dismisses it.
        case 1: // Media Scan
            dialog = new AlertDialog.Builder(this)
                .setIcon(DrawableIds.smart_video)
                .setTitle(getString(StringIds.media_scan))
                .setMessage(getString(StringIds.medai_scan_dialog))
                .setCancelable(true)
                .setPositiveButton(getString(StringIds.media_scan_yes), new MediaScanConfirmListener(this))
                .setNegativeButton(StringIds.media_scan_no, new MediaScanCancelListener(this))
                .create();
            break;
        // Any other id ends the activity and returns null, so no dialog is shown.
        default:
            finish();
            dialog = null;
            break;
        }

        return dialog;
    }

}
