/*
 * Passes a key's action and code to native code and returns the engine's answer to the caller
 * unchanged.
 */
package pa.chidori.io;

import android.view.KeyEvent;

/** Hands keys to the native engine. */
public class KeyInput {

	/** Returns whether the engine took the key; a key it leaves goes on to the activity. */
	public static boolean onKeyEvent(KeyEvent event) {
		return nativeKey(event.getAction(), event.getKeyCode());
	}

	private static native boolean nativeKey(int action, int keyCode);
}
