package cn.melviren.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;

import org.junit.Test;

public class ScreenTest extends AppTestBase {

	@Test
	public void startShowsTheSurfaceAndMarksTheFirstRun() throws Exception {
		BaseProjectActivity activity = startGame();
		assertTrue(activity.findViewById(R.id.SurfaceView01) instanceof SurfaceView);
		assertEquals(View.GONE, activity.findViewById(R.id.editText1).getVisibility());
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertFalse(activity.getSharedPreferences("TenoneCityParKour.ini", 0).getBoolean("FIRST", true));
		assertTrue(logged("engine", "vibrator taken"));
	}
}
