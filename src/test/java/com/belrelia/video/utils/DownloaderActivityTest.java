/*
 * Tests the downloader screen: browsing the external storage tree, uploading a chosen file,
 * downloading and unpacking an archive, and the offer to browse again after a failed download.
 * Both tests start WebSite and build files under the external storage directory. waitUntil() pumps
 * the main looper while the test sleeps, because download results arrive asynchronously.
 */
package com.belrelia.video.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.belrelia.ted.WebSite;
import com.belrelia.video.ViewIds;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DownloaderActivityTest {
	/**
	 * Robolectric's external storage root, where the screen starts its listing.
	 */
	private final File root = Environment.getExternalStorageDirectory();

	private static void waitUntil(BooleanSupplier done) throws InterruptedException {
		// Up to 250 rounds of 20 ms, about five seconds; on timeout it returns quietly and leaves
		// the following assertions to fail.
		for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static String path(DownloaderActivity activity) {
		return ((TextView) activity.findViewById(ViewIds.download_path)).getText().toString();
	}

	@Test
	public void browsesUploadsTheChosenFileAndDownloadsTheVendorArchive() throws Exception {
		WebSite.start();
		new File(root, "talks").mkdirs();
		assertTrue(new File(root, "talks/words.edc").createNewFile());
		DownloaderActivity activity = Robolectric.buildActivity(DownloaderActivity.class).setup().get();
		ListView list = activity.findViewById(ViewIds.file_list);
		assertEquals(root.getPath(), path(activity));
		// Position 0 enters talks; the path label follows the folder being browsed.
		list.performItemClick(null, 0, 0);
		assertEquals(root.getPath() + "/talks", path(activity));
		activity.findViewById(ViewIds.dl_file).performClick();
		// Uploading with no file chosen only shows a toast.
		assertEquals("Select a file to upload", ShadowToast.getTextOfLatestToast());
		list.performItemClick(null, 0, 0);
		activity.findViewById(ViewIds.dl_file).performClick();
		// Uploading the chosen file copies it to the path checked here.
		assertTrue(new File(root, "acmesoft/voca/db/words.edc").exists());
		activity.findViewById(ViewIds.to_parent).performClick();
		assertEquals(root.getPath(), path(activity));

		activity.findViewById(ViewIds.dl_exec).performClick();
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		// The positive button sends the download to the background with a toast, and the activity
		// finishes after the finished toast.
		progress.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		waitUntil(activity::isFinishing);
		assertTrue(ShadowToast.showedToast("Download continues in the background"));
		assertEquals("Download finished", ShadowToast.getTextOfLatestToast());
		assertTrue(new File(root, "superbrain/superbrain/smart_video_script.edc").exists());
		// The archive is unpacked into its folder and then removed.
		assertFalse(new File(root, "superbrain/superbrain.zip").exists());
	}

	@Test
	public void aFailedDownloadOffersToBrowseAgain() throws Exception {
		WebSite.start();
		// A plain file at the path the first test fills with a folder makes this download fail.
		assertTrue(new File(root, "superbrain").createNewFile());
		DownloaderActivity activity = Robolectric.buildActivity(DownloaderActivity.class).setup().get();
		activity.findViewById(ViewIds.dl_exec).performClick();
		waitUntil(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
		AlertDialog failed = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Download failed", shadowOf(failed).getMessage());
		assertTrue(new File(root, "superbrain").delete());
		// With the blocking file gone, the positive button returns to browsing at the root and
		// keeps the activity open.
		failed.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(root.getPath(), path(activity));
		assertFalse(activity.isFinishing());
	}
}
