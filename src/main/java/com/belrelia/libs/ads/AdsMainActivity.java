/*
 * Shows a full-screen ad page with two images in a container that turns in 3D when either image is
 * tapped, plus buy, share and cancel buttons. A tap on buy starts a new thread running this
 * activity's run, which opens the market URL of the adContent row chosen by MyAdsActivity.adIndex.
 * onDestroy interrupts that thread if it is still alive.
 */
package com.belrelia.libs.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

public class AdsMainActivity extends Activity implements Runnable {
	ImageView image1;
	ImageView image2;
	ViewGroup container;
	/**
	 * Replaced on each buy tap, so onDestroy can interrupt only the most recent thread.
	 */
	Thread thread;
	Context context;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // Hide Title Bar
		setContentView(LayoutResources.ads_main);
		// This loaded animation is started only on image1, once, during creation.
		Animation anim = AnimationUtils.loadAnimation(this, AnimationIds.set);
		image1 = (ImageView) findViewById(ResourceIds.ads_main_image1);
		image2 = (ImageView) findViewById(ResourceIds.ads_main_image2);


		container = (ViewGroup) findViewById(ResourceIds.container);		
		
		context = this;
	
		image1.startAnimation(anim);
		
		Button btnBuy = (Button) findViewById(ResourceIds.menu_buy);
		Button btnShare = (Button) findViewById(ResourceIds.menu_share);
		Button btnCancel = (Button) findViewById(ResourceIds.menu_cancel);

		image1.setOnClickListener(new ContainerFlipListener(this));		
		image2.setOnClickListener(new ContainerFlipBackListener(this));

		
		btnBuy.setOnClickListener(new BuyClickListener(this));
		
		btnShare.setOnClickListener(new KakaoButtonClickListener(this));
		
		btnCancel.setOnClickListener(new FinishButtonClickListener(this));
		
	    // Keeps the drawing cache after animations, so that the container's repeated flip
	    // animations can reuse it.
	    container.setPersistentDrawingCache(ViewGroup.PERSISTENT_ANIMATION_CACHE);
	}


	/**
	 * Runs on the buy thread. It reads column 8, the market URL, of the adContent row at adIndex,
	 * so adIndex must be 0 to 3; an out-of-range index throws, and the exception is only printed.
	 */
	public void run() {
		try {
			String url = AdController.adContent[MyAdsActivity.adIndex][8];
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			startActivity(intent);
			overridePendingTransition(AnimationIds.fade, AnimationIds.hold);
		}
		catch (Exception e) {
			e.printStackTrace();
		}

	}


	public void onDestroy() {
		super.onDestroy();
		if (thread != null && thread.isAlive()) {
			thread.interrupt();
		}
	}

}
