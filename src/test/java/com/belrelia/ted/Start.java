package com.belrelia.ted;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command (README "Start"): the host's part under Robolectric. It starts the web-site stand-in and points
 * the proxy setting at it, gives MediaPlayer the facts of the stand-in's media, installs SMART Video free, gives the
 * external storage free space, starts the launcher (or the activity named by -Dstart=class), lets the app run on
 * Robolectric's looper and clock, and prints each screen that opens; each activity a screen starts is opened as the
 * next screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		System.out.println("web-site stand-in on 127.0.0.1:" + WebSite.start().port());
		// Every data source lasts one minute and prepares with no delay, so any URL the app plays
		// starts at once.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		// Installing the package lets the app find SMART Video free on the device.
		PackageInfo video = new PackageInfo();
		video.packageName = "com.belrelia.video.free";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(video);
		// 2^20 blocks total, free and available. At the shadow's 4096-byte block size that is 2^32
		// bytes.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 20, 1 << 20); // 4 GB free

		Intent next = new Intent(RuntimeEnvironment.getApplication(),
				Class.forName(System.getProperty("start", TedMainActivity.class.getName())));
		// At most 8 screens, so activities that keep starting one another still end the run.
		for (int screen = 0; next != null && screen < 8; screen++) {
			// The next screen is built from the class its intent names, with that intent as its
			// starting intent.
			Activity activity = Robolectric.buildActivity(
					Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
			next = run(activity);
			print(activity);
		}
	}

	/** Runs the looper and clock until the app starts another activity or its screen stays the same for 2 s. */
	static Intent run(Activity activity) throws InterruptedException {
		String last = "";
		// still counts back-to-back 100 ms ticks with an unchanged screen dump, and 20 of them
		// make the 2 s. tick caps the run at 300 ticks, 30 s of looper time.
		for (int still = 0, tick = 0; still < 20 && tick < 300; tick++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Intent started = shadowOf(activity).getNextStartedActivity();
			if (started != null)
				return started;
			// Real time for the app's own threads between looper turns. Their results show up only
			// on the next idle.
			Thread.sleep(100);
			String now = screen(activity);
			still = now.equals(last) ? still + 1 : 0;
			last = now;
		}
		return null;
	}

	private static void print(Activity activity) {
		System.out.println("\n=== " + activity.getClass().getName() + (activity.isFinishing() ? " (finished)" : "")
				+ "\n" + screen(activity));
	}

	/**
	 * The dump is the title, visible texts, the latest dialog while it shows, and the latest
	 * toast. The toast stays in the dump once shown, so it counts toward an unchanged screen.
	 */
	static String screen(Activity activity) {
		StringBuilder b = new StringBuilder("title: " + activity.getTitle() + "\n");
		texts(activity.getWindow().getDecorView(), b, "");
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			b.append("dialog: ").append(shadowOf(dialog).getTitle());
			if (dialog instanceof AlertDialog)
				b.append(" | ").append(shadowOf((AlertDialog) dialog).getMessage());
			if (dialog instanceof AlertDialog)
				for (int button : new int[] { AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE })
					if (((AlertDialog) dialog).getButton(button) != null)
						b.append(" [").append(((AlertDialog) dialog).getButton(button).getText()).append("]");
			b.append("\n");
		}
		if (ShadowToast.getTextOfLatestToast() != null)
			b.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append("\n");
		return b.toString();
	}

	/**
	 * Views that are not visible are skipped with their whole subtree. An adapter view prints each
	 * row fresh from getView on one line joined by " | ". Its children are not walked, so
	 * on-screen rows are not printed twice.
	 */
	private static void texts(View view, StringBuilder b, String indent) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			b.append(indent).append(((TextView) view).getText()).append("\n");
		if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
			AdapterView<?> list = (AdapterView<?>) view;
			b.append(indent).append("list (").append(list.getAdapter().getCount()).append(" rows):\n");
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				StringBuilder row = new StringBuilder();
				texts(list.getAdapter().getView(i, null, list), row, "");
				b.append(indent).append("  - ").append(row.toString().trim().replace("\n", " | ")).append("\n");
			}
		} else if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				texts(((ViewGroup) view).getChildAt(i), b, indent);
	}
}
