/*
 * Exercises checkUpdate against a StandInServer on port 80 that serves a folder with
 * versions.properties. A newer listing raises a prompt, and accepting it downloads the APK to the
 * cache dir and starts an install intent. A different signature blocks the install, cancelling
 * only shows a toast, and an equal version or no server gives no prompt. Servers are stopped in
 * finally, so the port is free for the next test.
 */
package cn.melviren.ad;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

public class UpdateTest extends AppTestBase {
	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	private static final File SERVER = new File("stubs/server");
	/**
	 * The APK the server offers; its file name is also what the download is saved as under the
	 * cache dir.
	 */
	private static final File APK = new File(SERVER, "apk/cn.melviren.ad-1.1.apk");

	/**
	 * The server runs only while the activity starts, so start-up's own update check sees the
	 * folder and later checks find no server.
	 */
	private static BaseProjectActivity startWith(File serverFolder) throws Exception {
		StandInServer server = new StandInServer(serverFolder);
		server.start(80);
		try {
			return startGame();
		} finally {
			server.stop();
		}
	}

	/**
	 * Runs a check, pumps the looper and returns the newest alert, which is the earlier one when
	 * the check raised nothing.
	 */
	private static AlertDialog updatePrompt(BaseProjectActivity activity) {
		activity.checkUpdate();
		idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	// What the platform reads from the downloaded update: this app's package, signed by signer.
	private static void updateSignedBy(BaseProjectActivity activity, String signer) {
		// Registers the package info the platform reads from the downloaded file and gives the
		// installed app the signature 'app key', so the two match only when signer is 'app key'.
		PackageInfo update = new PackageInfo();
		update.packageName = activity.getPackageName();
		update.signatures = new Signature[] { new Signature(signer.getBytes()) };
		ShadowPackageManager pm = shadowOf(activity.getPackageManager());
		pm.setPackageArchiveInfo(new File(activity.getCacheDir(), APK.getName()).getAbsolutePath(), update);
		// Overwrites the installed package's signatures in place through the mutable package info.
		pm.getInternalMutablePackageInfo(activity.getPackageName()).signatures = new Signature[] { new Signature("app key".getBytes()) };
	}

	@Test
	public void olderAppDownloadsAndInstallsTheUpdate() throws Exception {
		StandInServer server = new StandInServer(SERVER);
		server.start(80);
		try {
			BaseProjectActivity activity = startGame();
			updateSignedBy(activity, "app key");
			AlertDialog prompt = updatePrompt(activity);
			assertEquals("发现新版本1.1，是否立即升级？", shadowOf(prompt).getMessage().toString());
			prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			idle();
			Dialog progress = ShadowDialog.getLatestDialog();
			assertTrue(progress instanceof ProgressDialog);
			// The download runs off the main thread; waitFor pumps the looper until the activity
			// is finishing, giving up after 10 seconds.
			waitFor(activity::isFinishing, 10000);
			File downloaded = new File(activity.getCacheDir(), APK.getName());
			// The saved file must match the served APK byte for byte.
			assertArrayEquals(Files.readAllBytes(APK.toPath()), Files.readAllBytes(downloaded.toPath()));
			assertEquals("文件下载完成", ShadowToast.getTextOfLatestToast());
			assertFalse(progress.isShowing());
			Intent install = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, install.getAction());
			assertEquals(Uri.fromFile(downloaded), install.getData());
			// The install goes through ACTION_VIEW on the file URI with the package-archive MIME
			// type.
			assertEquals("application/vnd.android.package-archive", install.getType());
		} finally {
			server.stop();
		}
	}

	@Test
	public void updateSignedByAnotherKeyIsNotInstalled() throws Exception {
		StandInServer server = new StandInServer(SERVER);
		server.start(80);
		try {
			BaseProjectActivity activity = startGame();
			updateSignedBy(activity, "other key");
			updatePrompt(activity).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			// A signature mismatch ends in a toast, leaves no file in the cache dir, and neither
			// finishes the activity nor starts anything.
			waitFor(() -> "网络原因，下载失败！".equals(ShadowToast.getTextOfLatestToast()), 10000);
			assertFalse(new File(activity.getCacheDir(), APK.getName()).exists());
			assertFalse(activity.isFinishing());
			assertEquals(null, shadowOf(activity).getNextStartedActivity());
		} finally {
			server.stop();
		}
	}

	@Test
	public void cancelOnlyToasts() throws Exception {
		BaseProjectActivity activity = startWith(SERVER);
		// This uses the prompt raised at start-up; its negative button must only show a toast.
		updatePrompt(activity).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals("未更新至最新版本,您的分数可能无法上传", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void newestAppGetsNoPrompt() throws Exception {
		File folder = temp.newFolder();
		// A single line in version|file|text form, listing this package at a version equal to the
		// installed one, so no prompt may appear.
		Files.writeString(new File(folder, "versions.properties").toPath(), "cn.melviren.ad=1.0|a.apk|up to date\n");
		BaseProjectActivity activity = startWith(folder);
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		assertSame(before, updatePrompt(activity));
	}

	@Test
	public void noServerNoPrompt() throws Exception {
		// No server is started, so the check cannot connect and must raise nothing.
		BaseProjectActivity activity = startGame();
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		assertSame(before, updatePrompt(activity));
	}
}
