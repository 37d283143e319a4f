/*
 * Passes the activity's Vibrator system service to native code once, from onCreate; the class
 * keeps no state of its own.
 */
package cn.melviren.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

/** Gives the native engine the activity's vibrator. */
public class VibrateJNISample {

	public void onCreate(Activity activity) {
		nativeSetVibrator((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));
	}

	private static native void nativeSetVibrator(Vibrator vibrator);
}
