/*
 * Shows the gesture guide in landscape: the guide image is chosen by locale, with Korean getting
 * the Korean image and every other locale the English one. The image and the gesture-video view
 * each get their own click listener bound to this activity.
 */
package com.belrelia.video.tab;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.belrelia.video.DrawableIds;
import com.belrelia.video.LayoutIds;
import com.belrelia.video.ViewIds;

import java.util.Locale;

public class VideoGestureActivity extends Activity {
	Context         baseContext;
	public static boolean gestureImageSeen = false;
	public static boolean gestureVideoSeen = false;
	private ImageView gestureImage;

	private View.OnClickListener videoClickListener = new GestureHelpClickListener(this);
	private View.OnClickListener imageClickListener = new GestureNoOpClickListener(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(LayoutIds.tab_gesture);
		baseContext = getBaseContext();

		// Landscape is requested before the views are looked up.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		gestureImage = (ImageView) findViewById(ViewIds.tab_gesture);

		ImageView gestureVideo = (ImageView) findViewById(ViewIds.gesture_video);

		// Locale.equals compares the whole locale, so only exactly "ko" or "ko_KR" match; for
		// example "ko_KP" gets the English image.
		if (Locale.getDefault().equals(Locale.KOREAN) ||
			Locale.getDefault().equals(Locale.KOREA)) {
			gestureImage.setBackgroundResource(DrawableIds.gesture_kr);
		} else {
			gestureImage.setBackgroundResource(DrawableIds.gesture_en);
		}
		
		gestureImage.setOnClickListener(imageClickListener);
		gestureVideo.setOnClickListener(videoClickListener);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
