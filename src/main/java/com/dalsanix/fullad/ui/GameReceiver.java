/*
 * Shows two kinds of status-bar notifications each time the receiver gets a broadcast, but only
 * while the "accept_notification" preference holds exactly "true". One background thread posts a
 * generic message that opens this app, at most once per 24 hours. The other thread refreshes a
 * list of apps from a remote properties file once a day. Every push_delay hours it posts a
 * notification that opens the store page of the next listed app that is not installed. Both
 * threads read the context reference and preference handles set in onReceive, and both post with
 * notification id 0, so a later one replaces an earlier one.
 */
package com.dalsanix.fullad.ui;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import com.dalsanix.fullad.config.Constants;
import com.dalsanix.fullad.utils.UMengTool;
import com.dalsanix.fullad.utils.Util;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Properties;

public class GameReceiver extends BroadcastReceiver {
	/**
	 * Held weakly and read from both worker threads; it is assigned in onReceive before either
	 * thread starts.
	 */
	private WeakReference<Context> contextRef;
	private final static String TAG = "Joy_GameReceiver";
	private SharedPreferences preferNotice;
	private SharedPreferences preferPush;
	/**
	 * Filled once by initResource and reused on later calls.
	 */
	private Map<String, String> mapUMeng;
	private Util util;

	@Override
	public void onReceive(Context context, Intent intent) {
		
		Log.i(TAG, "onReceive");
		// notification
		String accept = context.getSharedPreferences(
				"ltad_notice_receiver", Context.MODE_PRIVATE).getString(
				"accept_notification", "false");
		// Any other value, including a missing key, leaves the receiver doing nothing.
		if ("true".equals(accept)) {
			contextRef = new WeakReference<Context>(context);
			preferNotice = context.getSharedPreferences(
					"ltad_notice_receiver", Context.MODE_PRIVATE);
			preferPush = context.getSharedPreferences(
					"ltad_push_infos", Context.MODE_PRIVATE);

			// The fields above are assigned first because both methods start threads that read
			// them.
			callbackNotification();
			pushHotApp();
		}

	}

	private void pushHotApp() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				Log.i("Joy", "google play");
				updatePushData();
				// Read after updatePushData so a fresh fetch is seen; version stays 0 until a
				// fetch succeeds with a positive version, and 0 blocks every push.
				int version = preferPush.getInt("version", 0);
				int push_delay = preferPush.getInt("push_delay", 24);
				// Despite the key name, the stored value is the time of the previous push; the
				// first run stamps the current time, so the first push waits a full push_delay.
				long last_push_time = preferPush.getLong(
						"next_push_time", 0);
				if (0 == last_push_time) {
					last_push_time = System.currentTimeMillis();
					preferPush.edit()
							.putLong("next_push_time", last_push_time)
							.commit();
				}
				// The 60L makes the product long: with push_delay 600, int math would give 600 *
				// 3,600,000 = 2,160,000,000, past the int maximum, while long math is exact; with
				// the default 24 the wait is 86,400,000 ms.
				if (version > 0
						&& push_delay > 0
						&& ((push_delay * 60L * 60 * 1000) + last_push_time < System
								.currentTimeMillis())) {// google play
					try {
						Thread.sleep(10000);
					} catch (Exception e) {
					}
					// Stamps the push time before an app is chosen, so even when no app is found
					// the next attempt waits another push_delay.
					preferPush
							.edit()
							.putLong("next_push_time",
									System.currentTimeMillis()).commit();
					// push_app_id is persisted so successive pushes walk forward through
					// push_app_0, push_app_1 and so on; the clear in updatePushData resets it to 0
					// on a new version.
					int app_id = preferPush.getInt("push_app_id", 0);
					String packageName = "";
					String desc = "";
					String push_app;
					// Each entry is "package||description". The cursor moves past every entry it
					// reads. The loop stops at the first package that is not installed, and that
					// one is pushed. An empty or malformed entry also ends the loop and blanks
					// both strings, so nothing is posted. Example: with entry 0 installed and
					// entry 1 not, one push reads both and leaves push_app_id at 2.
					while (true) {
						push_app = preferPush.getString("push_app_"
								+ app_id, "");
						String[] push_app_array = push_app.split("\\|\\|");
						if ("".equals(push_app) || push_app_array.length < 2) {
							Log.i(TAG, "push info is empty");
							packageName = "";
							desc = "";
							break;
						}
						preferPush.edit().putInt("push_app_id",
								++app_id).commit();
						packageName = push_app_array[0];
						desc = push_app_array[1];
						if (!checkPackage(packageName))
							break;
					}

					if (!"".equals(packageName) && !"".equals(desc)) {
						ApplicationInfo mApplicationInfo = contextRef.get()
								.getApplicationInfo();
						String title = (String) contextRef.get()
								.getPackageManager()
								.getApplicationLabel(mApplicationInfo);
						Notification nf = new Notification();
						nf.icon = mApplicationInfo.icon;
						nf.tickerText = desc;
						nf.when = System.currentTimeMillis();
						nf.flags = Notification.FLAG_AUTO_CANCEL;
						nf.defaults = Notification.DEFAULT_LIGHTS;
						Uri uri = Uri.parse("market://details?id="
								+ packageName);
						Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						// Must run before init, because init and onClickEvent do nothing unless it
						// sets Constants.isUmeng to true.
						initResource();
						UMengTool.getInstance(contextRef.get()).init(
								Constants.umeng_appId, "0");					
						UMengTool.getInstance(contextRef.get()).onClickEvent(
								mapUMeng.get("goole_play"));
						// Restricting the intent to the Play Store package makes the market URI
						// open there instead of offering other handlers.
						intent.setPackage("com.android.vending");
						PendingIntent pi = PendingIntent
								.getActivity(contextRef.get(), 0, intent,
										PendingIntent.FLAG_UPDATE_CURRENT);
						nf.setLatestEventInfo(contextRef.get(), title, desc,
								pi);
						NotificationManager nm = (NotificationManager) contextRef
								.get().getSystemService(Context.NOTIFICATION_SERVICE);
						nm.notify(0, nf);
					}
				}
			}
		}).start();
	}

	/**
	 * Loads the analytics map on the first call only. It copies umeng_appid into
	 * Constants.umeng_appId only while that is still empty. isUmeng then follows from whether an
	 * id ended up set, and any exception turns analytics off.
	 */
	public void initResource() {

		try {
			if (mapUMeng == null) {
				util = new Util(contextRef.get());
				mapUMeng = util
						.readUMengTxt("ltconfig/umeng.txt");
			}
			if ("".equals(Constants.umeng_appId)
					&& mapUMeng.containsKey("umeng_appid")) {
				Constants.umeng_appId = mapUMeng.get("umeng_appid");
			}
			if ("".equals(Constants.umeng_appId))
				Constants.isUmeng = false;
			else
				Constants.isUmeng = true;
		} catch (Exception e) {
			Constants.isUmeng = false;
		}

	}

	/**
	 * Returns true when the package manager resolves the name; GET_UNINSTALLED_PACKAGES also
	 * counts packages removed with their data kept. Null, empty or unknown names give false.
	 */
	public boolean checkPackage(String packageName) {
		boolean hasPackage = false;
		if (null == packageName || "".equals(packageName)) {

		} else {
			try {
				contextRef.get()
						.getPackageManager()
						.getApplicationInfo(packageName,
								PackageManager.GET_UNINSTALLED_PACKAGES);
				hasPackage = true;
			} catch (Exception e) {
			}
		}

		return hasPackage;
	}

	/**
	 * Refetches at most once per 24 hours (86,400,000 ms) after the last stamped update.
	 */
	private void updatePushData() {
		long last_update_time = preferPush.getLong("last_update_time",
				0);
		long update_times = 24 * 60 * 60 * 1000;

		if (last_update_time + update_times < System.currentTimeMillis()) {
			HttpURLConnection conn = null;
			try {
				URL ur = new URL("http://apps.pushserver.example/notice/push_app.properties");
				conn = (HttpURLConnection) ur.openConnection();
				conn.connect();
				// Non-200 responses and exceptions leave last_update_time unchanged, so the fetch
				// is retried on the next broadcast.
				if (conn.getResponseCode() == 200) {
					SharedPreferences.Editor editor = preferPush.edit();
					Properties properties = new Properties();
					properties.load(conn.getInputStream());
					int version = Integer.parseInt(properties.getProperty(
							"version", "0"));
					int local_version = preferPush.getInt(
							"version", 0);

					// Only a positive version that differs from the stored one replaces the data.
					// clear wipes every key, including push_app_id and next_push_time, so the walk
					// restarts at entry 0 and the next push waits a full delay.
					if (version > 0 && version != local_version) {
						editor.clear().commit();
						String push_delay = properties.getProperty(
								"push_delay", "24");
						editor.putInt("version", version)
								.commit();
						editor.putInt("push_delay",
								Integer.parseInt(push_delay)).commit();
						int i = 0;
						// Copies push_app_0, push_app_1 and so on until the first missing index;
						// entries after a gap are never stored.
						while (true) {
							String push_app = properties.getProperty(
									"push_app_" + i, "");
							if ("".equals(push_app)) {
								break;
							}
							editor.putString("push_app_" + i,
									push_app).commit();
							i++;
						}
					}
					// Stamped after any 200 response, even when the version matched and nothing
					// changed.
					editor.putLong("last_update_time",
							System.currentTimeMillis()).commit();
				}
			} catch (Exception ex) {
			} finally {
				// closes the response stream and releases the connection, fetched or not
				if (conn != null) {
					conn.disconnect();
				}
			}
		}

	}

	private void callbackNotification() {

		new Thread(new Runnable() {

			@Override
			public void run() {
				String[] messages = { "Hey! A fun and exciting mission is waiting for us!",
						"She invites you to play the game. Come and have a look!",
						" You must love this new game!",
						"Something new is waiting for you!",
						"There is something new in the store. Come on and have a look!",
						"Time to have a rest. Come and relax yourself"

				};

				// Holds the time of the last generic notification; the first run stamps the
				// current time, so the first message appears only after 24 hours.
				long last_boot_time = preferNotice.getLong(
						"last_boot_time", 0);
				if (0 == last_boot_time) {
					last_boot_time = System.currentTimeMillis();
					preferNotice.edit()
							.putLong("last_boot_time",
									last_boot_time).commit();
				}
				if (last_boot_time + (24 * 60 * 60 * 1000) < System
						.currentTimeMillis()) {
					try {
						Thread.sleep(10000);
					} catch (Exception e) {
					}
					preferNotice
							.edit()
							.putLong("last_boot_time",
									System.currentTimeMillis()).commit();

					ApplicationInfo mApplicationInfo = contextRef.get()
							.getApplicationInfo();
					// Math.random() lies in [0, 1), so for six messages the index runs from 0 to
					// 5.
					String message = messages[(int) (Math.random() * messages.length)];
					String title = (String) contextRef.get()
							.getPackageManager()
							.getApplicationLabel(mApplicationInfo);
					Notification nf = new Notification();
					nf.icon = mApplicationInfo.icon;
					nf.tickerText = message;
					nf.when = System.currentTimeMillis();
					nf.flags = Notification.FLAG_AUTO_CANCEL;
					nf.defaults = Notification.DEFAULT_LIGHTS;
					Intent intent = contextRef
							.get()
							.getPackageManager()
							.getLaunchIntentForPackage(
									contextRef.get().getPackageName());
					intent.putExtra("receiver", 2);
					// With request code 0 and FLAG_UPDATE_CURRENT, a matching existing
					// PendingIntent keeps its identity and has its extras replaced by this
					// intent's.
					PendingIntent pi = PendingIntent.getActivity(
							contextRef.get(), 0, intent,
							PendingIntent.FLAG_UPDATE_CURRENT);

					nf.setLatestEventInfo(contextRef.get(), title, message, pi);
					NotificationManager nm = (NotificationManager) contextRef
							.get().getSystemService(Context.NOTIFICATION_SERVICE);
					nm.notify(0, nf);
				}
			}
		}).start();
	}
}
