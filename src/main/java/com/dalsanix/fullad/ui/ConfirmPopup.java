/*
 * Shows a one-time dialog asking whether the app may send push notifications, and keeps the answer
 * in a private preferences store. While no answer is stored, the read value is empty and the
 * dialog appears. "Don't Allow" stores "false" and "OK" stores "true". Once "true" is stored, each
 * later call records the current time under a second key instead.
 */
package com.dalsanix.fullad.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

public class ConfirmPopup {

	public static void show(final Context context) {
		final SharedPreferences sp = context.getSharedPreferences("ltad_notice_receiver", Context.MODE_PRIVATE);
		String on = sp.getString("accept_notification", "");
		// A missing key reads as "", so the dialog keeps showing until a button is pressed;
		// closing it with back runs neither listener and leaves the key empty.
		if ("".equals(on)) {
		    //获取应用名称
		    String appName = (String) context.getPackageManager().getApplicationLabel(context.getApplicationInfo());

		    //构建AlertDialog.Builder对象
		    AlertDialog.Builder builder = new AlertDialog.Builder(
		            context);

		    //给AlertDialog.Builder设置图标、标题、内容及按钮
		    AlertDialog dialog = builder
		            .setIcon(android.R.drawable.btn_star_big_on)
		            .setTitle("\"" + appName + "\" Would Like to Send You Push Notifications")
		            .setMessage(
		                    "Notifications may include alerts, sounds and icon badges. These can be configured in Settings.")
		            .setNegativeButton("Don't Allow", new DialogInterface.OnClickListener() {
		                @Override
		                public void onClick(DialogInterface dialog, int which) {
		                	// commit() writes to disk synchronously before returning, so the
		                	// answer is stored by the time the dialog closes.
		                	sp.edit().putString("accept_notification", "false").commit();
		                }
		            })
		            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
		                @Override
		                public void onClick(DialogInterface dialog, int which) {
		                	sp.edit().putString("accept_notification", "true").commit();
		                }
		            }).create();
		    dialog.show();
		}
		
		// `on` was read before the dialog showed, so an answer given during this call only counts
		// from the next call; a stored "false" leaves last_boot_time untouched.
		if ("true".equals(on)) {
			sp.edit().putLong("last_boot_time", System.currentTimeMillis()).commit();
		}
	}
}
