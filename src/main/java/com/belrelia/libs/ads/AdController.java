/*
 * Drives the banner ad area of a host activity through static state that FlipHandler and
 * MyAdsActivity also read and write. showAds binds the activity's ad views, applies
 * package-specific banner art, requests an AdMob ad and starts the analytics tracker once. It then
 * shows either the app's own flipper or the AdView. When autoFlip is set, it posts message 1 to
 * handler, so that FlipHandler keeps swapping the two surfaces every flipDelay ms. showAds must
 * run before any flip message is handled, because FlipHandler finds its views through the stored
 * activity.
 */
package com.belrelia.libs.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.google.ads.AdView;

import java.util.Locale;

public final class AdController {


	/**
	 * Created and started only on the first showAds call that finds it null, then reused by later
	 * calls.
	 */
	public static com.google.android.apps.analytics.GoogleAnalyticsTracker analyticsTracker;
	public static com.belrelia.libs.lazylist.ImageLoader imageLoader;

	/**
	 * These view fields are reassigned on each showAds call, so they refer to the views of the
	 * most recent activity passed in.
	 */
	public static View myAdsView;
	public static ViewFlipper adFlipper;
	public static ImageView defaultAdImage;

	public static AdView adView;
	private static Context context;
	/**
	 * Read by FlipHandler on every message to find the ad views again, so it must be set by
	 * showAds first.
	 */
	static Activity activity;

	// Control Parameters
	public static int adCount = 3;
	/**
	 * Both branches of the locale test in showAds set this to false, so after each showAds call
	 * the flipper path there and in FlipHandler is not taken.
	 */
	public static boolean flipperEnabled = false;
	public static boolean debugFlag = false;

	/**
	 * When true, showAds queues message 1 and FlipHandler reposts it after each swap, which gives
	 * an endless alternation until this becomes false.
	 */
	public static boolean autoFlip = false;


	// Header Row
	// 0: Title
	// 1: Short Desciption
	// 2: Annou/Ad Start Date
	// 3: Ads End Date
	// 4: ImageId
	// 5: Image ADS Url
	// 6: Image Content Url
	// 7: Image Click URL
	// 8: Ads Market URL

	public static final String[][] adContent = {

			// row 0

			new String[] { "전치사의 달인",
					"하루 5분 투자! 전치사 완전 정복",
					"2012.02.01", "2012.12.31",
					"ads_image1",
					"http://media.example/upload/tv/381/%EB%A9%94%EC%9D%B8.gif",
					"http://media.example/upload/tv/381/%EB%A9%94%EC%9D%B8.gif",
					"http://http://media.example/tv/program_recomm_detail.asp?CurPage=1&PmIdx=381",
					"https://play.google.com/store/apps/details?id=com.example.prepositions" },

			new String[] { "Sample Language Academy",
					"발음 그게 뭐가 중요해! \"말하기 영어\"의 새로운 시작!",
					"2012.02.01", "2012.03.31",
					"ads_image1",
					"https://lh6.ggpht.com/RBgmtkuHotM_l8NLVTmpP7A9UmqGoRDnbUdt7N_P20_DPgBPMv-ebh7WlwAoGwY3SuJS",
					"https://lh6.ggpht.com/RBgmtkuHotM_l8NLVTmpP7A9UmqGoRDnbUdt7N_P20_DPgBPMv-ebh7WlwAoGwY3SuJS",
					"http://www.academy.example/",
					"https://play.google.com/store/apps/details?id=com.example.speakingapp"
			},

			new String[] { "Sample Language Academy",
					"발음 그게 뭐가 중요해! \"말하기 영어\"의 새로운 시작!",
					"2012.02.01", "2012.03.31",
					"ads_image1",
					"https://lh6.ggpht.com/RBgmtkuHotM_l8NLVTmpP7A9UmqGoRDnbUdt7N_P20_DPgBPMv-ebh7WlwAoGwY3SuJS",
					"https://lh6.ggpht.com/RBgmtkuHotM_l8NLVTmpP7A9UmqGoRDnbUdt7N_P20_DPgBPMv-ebh7WlwAoGwY3SuJS",
					"http://www.academy.example/",
					"https://play.google.com/store/apps/details?id=com.example.speakingapp"
			},

			new String[] { "Sample Language Academy",
					"발음 그게 뭐가 중요해! \"말하기 영어\"의 새로운 시작!",
					"2012.02.01", "2012.03.31",
					"ads_image2",
					"https://lh6.ggpht.com/RBgmtkuHotM_l8NLVTmpP7A9UmqGoRDnbUdt7N_P20_DPgBPMv-ebh7WlwAoGwY3SuJS",
					"https://lh6.ggpht.com/RBgmtkuHotM_l8NLVTmpP7A9UmqGoRDnbUdt7N_P20_DPgBPMv-ebh7WlwAoGwY3SuJS",
					"http://www.academy.example/",
					"https://play.google.com/store/apps/details?id=com.example.speakingapp"
			}, };

	/**
	 * Milliseconds between swaps of own ads and the AdView, used for the first post and for every
	 * repost.
	 */
	static int flipDelay = 6000;
	
	/**
	 * Tells FlipHandler which side to show next: false hides own ads and shows the AdView, true
	 * does the reverse. It flips on each message.
	 */
	static boolean flipVisible = false;

	/**
	 * A no-argument Handler binds to the looper of the thread that first loads this class, so
	 * messages run there; the view changes in FlipHandler need that to be the UI thread.
	 */
	static final Handler handler = new FlipHandler();

	/**
	 * Binds the activity's ad views, sets the art, requests an ad and picks the visible surface.
	 * flipCount is used only on the flipper path and bannerMode is only passed on to setupFlipper,
	 * while adMode is stored in MyAdsActivity.adMode.
	 */
	public static void showAds(Context context, Activity activity,
			int flipCount, int bannerMode, int adMode) {
		MyAdsActivity.adMode = adMode;
		AdController.context = context;
		AdController.activity = activity;
		myAdsView = activity.findViewById(ResourceIds.my_ads);
		adFlipper = (ViewFlipper) activity.findViewById(ResourceIds.adFlipper);
		defaultAdImage = (ImageView) activity.findViewById(ResourceIds.adDefault);
		adView = (AdView) activity.findViewById(ResourceIds.adView);
		activity.findViewById(ResourceIds.adMyDefault);
		MyAdsActivity.applyBannerImages(context, activity);
		// Made visible first; the AdView branch below then switches it to INVISIBLE, so it keeps
		// its layout space while the AdView shows.
		defaultAdImage.setVisibility(View.VISIBLE);
		adView.loadAd(new com.google.ads.AdRequest());
		if (analyticsTracker == null) {
			(analyticsTracker = com.google.android.apps.analytics.GoogleAnalyticsTracker.getInstance()).start("UA-XXXXXXXX-X", context);
		}

		// Own flipper ads stay disabled for every locale
		if (!Locale.getDefault().equals(Locale.KOREAN) && !Locale.getDefault().equals(Locale.KOREA)) {
			AdController.flipperEnabled = false;
		}
		else {
			AdController.flipperEnabled = false;
		}

		// Any exception while switching views, setting up the flipper or scheduling is printed and
		// swallowed, which leaves the views in whatever state was reached.
		try {
			if (AdController.flipperEnabled) {
				adFlipper.setVisibility(View.VISIBLE);
				defaultAdImage.setVisibility(View.GONE);
				adView.setVisibility(View.GONE);
				// flipCount replaces the default adCount of 3 only on this path.
				adCount = flipCount;
				MyAdsActivity.setupFlipper(context, activity, adCount, bannerMode);
			}
			else {
				adFlipper.setVisibility(View.GONE);
				defaultAdImage.setVisibility(View.INVISIBLE);
				adView.setVisibility(View.VISIBLE);
			}
			if (AdController.autoFlip) {
				// Sets how fast the flipper cycles its own children while it flips; this is
				// separate from flipDelay, which spaces the handler's swaps.
				adFlipper.setFlipInterval(3000);
				// Queues the first swap. If showAds is called twice, two messages can be pending,
				// but FlipHandler removes queued copies before it reposts.
				handler.sendEmptyMessageDelayed(1, flipDelay);
			}
		}
		catch (Exception nfe) {
			nfe.printStackTrace();
		}
	}

}
