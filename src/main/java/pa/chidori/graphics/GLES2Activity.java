/*
 * Forwards the SurfaceView's create, change and destroy callbacks to static native methods. view3d
 * must be non-null when onCreate runs, or adding the callback throws. The engine gets the Surface
 * on create, the width and height on every change, and only the notice on destroy.
 */
package pa.chidori.graphics;

import android.app.Activity;
import android.os.Bundle;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Activity drawn by the native engine (libbase). The subclass sets view3d before calling
 * onCreate, which hands that surface's life to the engine.
 */
public class GLES2Activity extends Activity {

	protected SurfaceView view3d;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered after super.onCreate. The holder calls these on the main thread as the
		// surface comes and goes.
		view3d.getHolder().addCallback(new SurfaceHolder.Callback() {
			@Override
			public void surfaceCreated(SurfaceHolder holder) {
				nativeSurfaceCreated(holder.getSurface());
			}

			@Override
			public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
				nativeSurfaceChanged(width, height);
			}

			@Override
			public void surfaceDestroyed(SurfaceHolder holder) {
				nativeSurfaceDestroyed();
			}
		});
	}

	private static native void nativeSurfaceCreated(Surface surface);
	private static native void nativeSurfaceChanged(int width, int height);
	private static native void nativeSurfaceDestroyed();
}
