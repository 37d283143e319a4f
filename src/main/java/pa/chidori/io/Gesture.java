/*
 * Reduces a MotionEvent to its masked action and the first pointer's x and y, then passes them to
 * native code.
 */
package pa.chidori.io;

import android.view.MotionEvent;

/** Hands touches to the native engine. */
public class Gesture {

	public static void onTouchEvent(MotionEvent event) {
		nativeTouch(event.getActionMasked(), event.getX(), event.getY());
	}

	private static native void nativeTouch(int action, float x, float y);
}
