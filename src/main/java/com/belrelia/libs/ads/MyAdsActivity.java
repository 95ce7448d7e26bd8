/*
 * Manages the app's own banner ads through static fields that AdController.showAds and FlipHandler
 * also use. setupFlipper wires the flipper and its images to a layout and starts flipping.
 * applyBannerImages picks banner art from the package name, and resetFlipper rewinds the flipper
 * to adsImage0. flipper and adsImage0 are set only in setupFlipper, so it must run before
 * resetFlipper or the flipper path of FlipHandler. tStoreIntent builds a launch intent for a fixed
 * store package.
 */
package com.belrelia.libs.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.belrelia.libs.lazylist.ImageLoader;
import com.belrelia.ted.DrawableResources;

import java.io.File;
import java.util.ArrayList;

public class MyAdsActivity extends Activity {

	private static String logTag = "myADS";

	private static ImageView defaultImage;
	static ImageView adsImage0;
	static ImageView adsImage2;
	static ImageView adsImage3;

	static Context appContext;
	static Activity appActivity;

	public static int adMode = 0;
	/**
	 * The row of AdController.adContent whose market URL AdsMainActivity.run opens; with four rows
	 * it must stay between 0 and 3.
	 */
	public static int adIndex = 0;
	private boolean ready = false;
	/**
	 * Set only by setupFlipper, and it stays null if the layout has no adFlipper view.
	 */
	public static SafeViewFlipper flipper;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutResources.ads_test);
		
		// Passes a flipCount of 3 and modes of 0. Because showAds forces flipperEnabled to false,
		// this shows the AdView, not the flipper.
		AdController.showAds(getBaseContext(), this, 3, 0, 0);
		
		if (ready) {
			// create ImageLoader Object
			AdController.imageLoader = new ImageLoader(appContext);
			// set default loading image
	        ImageLoader.setStubImage(DrawableResources.ads_image0);
			// load banner images
			AdController.imageLoader.displayImage(AdController.adContent[0][5], adsImage0);
			AdController.imageLoader.displayImage(AdController.adContent[2][5], adsImage2);
			AdController.imageLoader.displayImage(AdController.adContent[3][5], adsImage3);
		}

	}
	
	

	/**
	 * Stores the context and activity, finds the flipper and three banner images, applies the art
	 * and attaches one shared click listener to all four views. It then sets push-up in and out
	 * animations and starts flipping. If the layout lacks adFlipper it returns early, and the
	 * image fields keep the values from any earlier call.
	 */
	public static void setupFlipper(Context context, Activity activity, int adCount, int bannerMode) {
		appContext = context;
		appActivity = activity;
		// Also overwrites AdController.adCount, the same value showAds has just set on its flipper
		// path.
		AdController.adCount = adCount;

		// The cast requires the layout's adFlipper to be a SafeViewFlipper; a plain ViewFlipper
		// there throws ClassCastException.
		flipper = (SafeViewFlipper) activity.findViewById(ResourceIds.adFlipper);
		if (flipper == null) {
			Log.w(logTag, "ERROR: Can't Find Ads Flipper");
			return;
		}
		adsImage0 = (ImageView) activity.findViewById(ResourceIds.adsImage0);
		adsImage2 = (ImageView) activity.findViewById(ResourceIds.adsImage2);
												  
		adsImage3 = (ImageView) activity.findViewById(ResourceIds.adsImage3);
		defaultImage = (ImageView) activity.findViewById(ResourceIds.adDefault);

		String pkgName = context.getPackageName();
		if (bannerMode == -1 && !pkgName.contains("tube")) {
			pkgName.contains("ted");
		}
		
		applyBannerImages(appContext, appActivity);

		flipper.setOnClickListener(clickListener);
		adsImage0.setOnClickListener(clickListener);
		adsImage2.setOnClickListener(clickListener);
		adsImage3.setOnClickListener(clickListener);
		Animation anim;
		anim = AnimationUtils.loadAnimation(context, AnimationIds.push_up_in);
		flipper.setInAnimation(anim);
		anim = AnimationUtils.loadAnimation(context, AnimationIds.push_up_out);
		flipper.setOutAnimation(anim);

		// If starting fails, the exception is printed and flipping is stopped, so the flipper
		// stays on its current child.
		try {
			flipper.startFlipping();
		} catch (Exception fe) {
			fe.printStackTrace();
			flipper.stopFlipping();
		}
	}

	/**
	 * One listener instance, created when the class loads, serves the flipper and all three
	 * images.
	 */
	static private View.OnClickListener clickListener = new AdButtonClickListener();

	
	/**
	 * Picks the art from the first substring of the package name that matches, tested in order.
	 * For example, a name containing both belrelia.video and tube.kpop gets the video art, and no
	 * match leaves both images unchanged. Both views are used without a null check, so the layout
	 * must contain adsImage0 and adDefault.
	 */
	public static void applyBannerImages(Context context, Activity activity) {
		String pkgName = context.getPackageName();
		ImageView mainImage = (ImageView) activity.findViewById(ResourceIds.adsImage0);
		ImageView defaultImage = (ImageView) activity.findViewById(ResourceIds.adDefault);
		if (pkgName != null && pkgName.contains("belrelia.video")) {
			mainImage.setImageResource(DrawableResources.ads_smart_video);
			defaultImage.setImageResource(DrawableResources.ads_smart_video);
		}
		else if (pkgName != null && pkgName.contains("belrelia.ted")) {
			mainImage.setImageResource(DrawableResources.ads_smart_ted);
			defaultImage.setImageResource(DrawableResources.ads_smart_ted);
		}
		else if (pkgName != null && pkgName.contains("tube.kpop")) {
			mainImage.setImageResource(DrawableResources.yt_kpop_banner);
			defaultImage.setImageResource(DrawableResources.yt_kpop_banner);
		}
		else if (pkgName != null && pkgName.contains("tube.movie")) {
			mainImage.setImageResource(DrawableResources.yt_movie_banner);
			defaultImage.setImageResource(DrawableResources.yt_movie_banner);
		}
		else if (pkgName != null && pkgName.contains("tube.script")) {
			mainImage.setImageResource(DrawableResources.yt_caption_banner);
			defaultImage.setImageResource(DrawableResources.yt_caption_banner);
		}
		
	}

	/**
	 * Stops flipping, then steps through the children and hides each one until adsImage0 is
	 * current, which parks the flipper on that banner. It needs setupFlipper to have set flipper
	 * and adsImage0.
	 */
	static public void resetFlipper() {

		flipper.stopFlipping();

		int childCount = flipper.getChildCount();
		// Bounded by childCount, so it ends even if adsImage0 is not a child. For example, with 3
		// children and adsImage0 at index 2, starting from index 0 it hides two views and then
		// breaks.
		for (int i = 0; i < childCount; i++) {
			View currentView = flipper.getCurrentView();
			if (currentView == adsImage0)
				break;

			currentView.setVisibility(View.GONE);
			flipper.showNext();
		}
		for (int i = 0; i < childCount; i++) {
			View currentView = flipper.getCurrentView();
			if (currentView.getVisibility() != View.VISIBLE) {
				currentView.setVisibility(View.VISIBLE);
			}
		}
		// Moves adsImage0 to the top of the flipper's drawing order.
		adsImage0.bringToFront();

	}

	public void onDestroy() {
		items.clear();
		super.onDestroy();
	}

	private ArrayList items = new ArrayList();

	/**
	 * Returns null when the store's data directory is absent or no launch intent exists for that
	 * package. Otherwise it returns a launch intent aimed at the store's main class and carrying a
	 * product-view request for prod.
	 */
	public static Intent tStoreIntent(Context context, String prod) {
		Intent intent = null;
		File f = new File("/data/data/com.skt.skaf.A000Z00040");
		// Presence is judged by the store's data directory existing on the device, before
		// PackageManager is asked.
		if (!f.isDirectory()) {
			Log.w("MARKET", "No T-Store Install Program");
			return intent;
		}
		PackageManager pm = context.getPackageManager();
		Intent marketIntent = new Intent();
		if (pm != null) {
			intent = pm.getLaunchIntentForPackage("com.skt.skaf.A000Z00040");
			if (intent != null) {
				// SINGLE_TOP reuses a store activity already on top of its task instead of
				// stacking a new one.
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				intent.setClassName("com.skt.skaf.A000Z00040",
						"com.skt.skaf.A000Z00040.A000Z00040");
				intent.setAction("COLLAB_ACTION");
				String req = "PRODUCT_VIEW/" + prod + "/0";
				// For example, prod P1 gives the request PRODUCT_VIEW/P1/0, sent as the
				// default-charset bytes of that string rather than as a String.
				intent.putExtra("com.skt.skaf.COL.URI", req.getBytes());
				intent.putExtra("com.skt.skaf.COL.REQUESTER", "A000Z00040");
			}
		}
		return intent;
	}

}
