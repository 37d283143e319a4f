/*
 * Runs BaseProjectActivity through create, start, resume and visible under Robolectric while a
 * StandInServer serves the stubs/server folder on port 80. It then pumps the main looper and
 * prints what it finds. The server is stopped in finally, so a failed start still frees the port.
 */
package cn.melviren.ad;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import standin.StandInServer;

/**
 * The start, no test (mvn -Pstart test): the stand-in server from stubs/server, then the game
 * screen on Robolectric as Android starts it, its main looper run for some seconds while the log
 * prints.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		ShadowLog.stream = System.out;
		StandInServer server = new StandInServer(new File("stubs/server"));
		server.start(80);
		try {
			Application app = RuntimeEnvironment.getApplication();
			// Grants every permission the manifest requests, so start-up code that checks
			// permissions sees them granted.
			shadowOf(app).grantPermissions(app.getPackageManager()
					.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
			ActivityController<BaseProjectActivity> controller = Robolectric.buildActivity(BaseProjectActivity.class);
			BaseProjectActivity activity = controller.create().start().resume().visible().get();
			// Fifty rounds of a real 100 ms sleep plus 100 ms of looper time, about five seconds
			// in all. This lets background threads post back to the main thread and their posts
			// run.
			for (int i = 0; i < 50; i++) {
				Thread.sleep(100);
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			}
			// Prints the views rather than asserting, so this run never fails on the layout.
			System.out.println("BaseProjectActivity created and resumed: " + activity.isResumed() + ", layout "
					+ activity.findViewById(R.id.SurfaceView01) + ", " + activity.findViewById(R.id.editText1));
		} finally {
			server.stop();
		}
	}
}
