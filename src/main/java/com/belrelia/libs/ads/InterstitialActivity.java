package com.belrelia.libs.ads;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

/**
 * This class shows how to use the Google Ads SDK to show an interstitial ad.
 */
public class InterstitialActivity extends Activity implements
		View.OnClickListener, com.google.ads.AdListener {

	/** Interstitial Ad */
	private com.google.ads.InterstitialAd interstitialAd;

	/** Loads an Interstitial Ad. */
	private Button loadButton;

	/** Shows the interstitial ad. */
	private Button showButton;

	/** If true, the Interstitial Ad will show when it is ready. */
	private boolean showWhenReady = true;

	/**
	 * With showWhenReady true, the ad is requested at once, and onReceiveAd shows it as soon as it
	 * arrives. The show button then never becomes enabled.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Compose the content.
		super.onCreate(savedInstanceState);
		setContentView(LayoutResources.ads_interstitial);

		// Create an Interstitial Ad

		interstitialAd = new com.google.ads.InterstitialAd(this, "YOUR_AD_UNIT_ID");
		interstitialAd.setAdListener(this);
		if (showWhenReady) {
			com.google.ads.AdRequest adRequest = new com.google.ads.AdRequest();
			// The emulator is registered as a test device, so requests made there return test ads.
			adRequest.addTestDevice(com.google.ads.AdRequest.TEST_EMULATOR);
			interstitialAd.loadAd(adRequest);
		}

		// Create View references and set click listeners.
		loadButton = (Button) findViewById(ResourceIds.loadButton);
		// Both buttons share this activity as listener, and onClick tells them apart by reference.
		showButton = (Button) findViewById(ResourceIds.showButton);

		// Disable the 'show' button - it's enabled when the ad is ready to be
		// shown.
		showButton.setText("Interstitial Not Ready");
		showButton.setEnabled(false);

		loadButton.setOnClickListener(this);
		showButton.setOnClickListener(this);
	}

	/**
	 * Handles the click events from the 'Load' and 'Show' buttons.
	 */
	public void onClick(View view) {
		// When the 'Load' button is pressed, request an ad.
		if (view == loadButton) {
			showButton.setText("Loading Interstitial...");
			// The show button stays disabled until onReceiveAd enables it for the new ad.
			showButton.setEnabled(false);
			com.google.ads.AdRequest adRequest = new com.google.ads.AdRequest();
			adRequest.addTestDevice(com.google.ads.AdRequest.TEST_EMULATOR);
			interstitialAd.loadAd(adRequest);
		}

		// When the show button is pressed, show the ad.
		else if (view == showButton) {
			// When the interstitial ad is no longer needed, disable the 'show'
			// button.
			showButton.setText("Interstitial Not Ready");
			// The button is disabled before showing, so one loaded ad cannot be shown twice; a new
			// load is needed.
			showButton.setEnabled(false);
			if (interstitialAd.isReady()) {
				interstitialAd.show();
			} else {
				Log.d("InterstitialSample",
						"Interstitial ad was not ready to be shown.");
			}
		}
	}

	public final void onDismissScreen() {
		Log.d("InterstitialSample", "onDismissScreen");
		Toast.makeText(this, "onDismissScreen", Toast.LENGTH_SHORT).show();
	}

	public final void onFailedToReceiveAd(com.google.ads.Ad ad, com.google.ads.AdRequest.ErrorCode error) {
		String errorReason = "onFailedToReceiveAd (" + error + ")";
		Log.d("InterstitialSample", errorReason);
		Toast.makeText(this, errorReason, Toast.LENGTH_SHORT).show();

		// A failed request means the interstitial is not ready to show.
		// Disable the button.
		if (ad == interstitialAd) {
			showButton.setText("Failed to Receive Ad");
			showButton.setEnabled(false);
		}
	}

	public final void onLeaveApplication() {
		Log.d("InterstitialSample", "onLeaveApplication");
		Toast.makeText(this, "onLeaveApplication", Toast.LENGTH_SHORT).show();
	}

	public final void onPresentScreen() {
		Log.d("InterstitialSample", "onPresentScreen");
		Toast.makeText(this, "onPresentScreen", Toast.LENGTH_SHORT).show();

	}

	public final void onReceiveAd(com.google.ads.Ad ad) {
		Log.d("InterstitialSample", "onReceiveAd");
		Toast.makeText(this, "onReceiveAd", Toast.LENGTH_SHORT).show();

		// If showWhenReady is set, show the interstitial immediately.
		if (ad == interstitialAd) {
			if (showWhenReady) {
				interstitialAd.show();
			} else {
				showButton.setText("Show Interstitial");
				showButton.setEnabled(true);
			}
		}

	}
}
