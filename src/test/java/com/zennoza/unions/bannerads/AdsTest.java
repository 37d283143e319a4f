/*
 * Checks, through AdunionIns, how banners and interstitials appear in the activity that
 * startGame() gives. Banners are expected inside one container found by id. That container is
 * missing until the first banner arrives, and each banner is sized 320 by 50 dp and placed by the
 * requested JoyBannerAdPosition. The tests call idle() or idleFor() before asserting on what the
 * stubs' main-thread posts set off. They use getField to reach private objects such as mBannerAd
 * and drive a banner directly.
 */
package com.zennoza.unions.bannerads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import cn.melviren.ad.AdunionIns;
import cn.melviren.ad.AppTestBase;
import cn.melviren.ad.BaseProjectActivity;

import com.google.android.gms.ads.AdView;
import com.inmobi.monetization.IMBanner;
import com.zennoza.unions.JoyBannerAd;
import com.zennoza.unions.JoyBannerAdPosition;
import com.zennoza.unions.ads.JoyAdAdapter;
import com.zennoza.unions.mix.JoyPropertyConfig;

import java.util.Properties;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class AdsTest extends AppTestBase {

	/**
	 * Null when no view with this id is in the activity, which is what the tests expect before any
	 * show.
	 */
	private static FrameLayout container(Activity activity) {
		return (FrameLayout) activity.findViewById(4096);
	}

	/**
	 * Sizes are truncated dp-to-pixel values: at density 1.5 a banner must be 480 by 75 pixels.
	 * The container must also be visible.
	 */
	private static void assertBanner(Activity activity, View banner, int gravity) {
		float density = activity.getResources().getDisplayMetrics().density;
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
		assertEquals((int) (320 * density), params.width);
		assertEquals((int) (50 * density), params.height);
		assertEquals(gravity, params.gravity);
		assertEquals(View.VISIBLE, container(activity).getVisibility());
	}

	@Test
	public void bannerWaitsForItsAdThenStandsAtMidTop() throws Exception {
		BaseProjectActivity activity = startGame();
		AdunionIns.GetInstance(activity).ShowBannerAd(JoyBannerAdPosition.POS_MID_TOP);
		// The AdView stub answers its load in a main-thread post, so the container must not exist
		// before idle().
		assertNull(container(activity));
		idle();
		View banner = container(activity).getChildAt(0);
		assertTrue(banner instanceof AdView);
		assertBanner(activity, banner, Gravity.CENTER_HORIZONTAL | Gravity.TOP);

		JoyBannerAd bannerAd = (JoyBannerAd) getField(AdunionIns.class, AdunionIns.GetInstance(activity), "mBannerAd");
		// Closing must hide the container but keep it; destroying must then empty it.
		bannerAd.closeBannerAd();
		idle();
		assertEquals(View.GONE, container(activity).getVisibility());
		AdunionIns.GetInstance(activity).DestroyAd();
		idle();
		assertEquals(0, container(activity).getChildCount());
	}

	@Test
	public void openingTheAdHidesTheBannerUntilTheReviewEnds() throws Exception {
		BaseProjectActivity activity = startGame();
		AdunionIns.GetInstance(activity).ShowBannerAd(JoyBannerAdPosition.POS_LEFT_BOTTOM);
		idle();
		JoyBannerAd bannerAd = (JoyBannerAd) getField(AdunionIns.class, AdunionIns.GetInstance(activity), "mBannerAd");
		JoyBannerAdAdmob admob = (JoyBannerAdAdmob) getField(JoyBannerAd.class, bannerAd, "admobBanner");
		// The legacy AdMob stub reports a present-screen on click, which must hide the banner at
		// once, without idle().
		JoyBannerAdAdmob.getAdView(admob).performClick();
		assertEquals(View.GONE, container(activity).getVisibility());
		// After idleFor(31000) the banner must be back as a single child, so bringing it back must
		// not add a second view.
		idleFor(31000);
		assertEquals(View.VISIBLE, container(activity).getVisibility());
		assertEquals(1, container(activity).getChildCount());
		assertBanner(activity, container(activity).getChildAt(0), Gravity.LEFT | Gravity.BOTTOM);
	}

	@Test
	public void closeBeforeAnyShowDoesNothing() throws Exception {
		BaseProjectActivity activity = startGame();
		JoyBannerAd bannerAd = new JoyBannerAd();
		bannerAd.initBannerAd(activity, JoyBannerAdPosition.POS_MID_TOP);
		bannerAd.closeBannerAd();
		idle();
		assertNull(container(activity));
	}

	@Test
	public void inmobiBannerStandsAtItsPosition() throws Exception {
		BaseProjectActivity activity = startGame();
		JoyBannerAdInmobi inmobi = new JoyBannerAdInmobi();
		inmobi.initBannerAd(activity, JoyBannerAdPosition.POS_RIGHT_BOTTOM, "banner");
		// Closing before the first show must be harmless.
		inmobi.closeBannerAd();
		inmobi.showBannerAd();
		// Read without idle(): the banner is expected in the container as soon as showBannerAd
		// returns.
		View banner = container(activity).getChildAt(0);
		assertTrue(banner instanceof IMBanner);
		assertBanner(activity, banner, Gravity.RIGHT | Gravity.BOTTOM);
		inmobi.closeBannerAd();
		assertEquals(View.GONE, container(activity).getVisibility());
		inmobi.showBannerAd();
		assertEquals(1, container(activity).getChildCount());
		assertBanner(activity, container(activity).getChildAt(0), Gravity.RIGHT | Gravity.BOTTOM);
	}

	@Test
	public void showAdsOpensTheInterstitial() throws Exception {
		BaseProjectActivity activity = startGame();
		// The gms InterstitialAd stub opens an AlertDialog with this message, so the message shows
		// that show() was reached.
		AdunionIns.GetInstance(activity).ShowAds("gamestart");
		idle();
		AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("This is an ad.", shadowOf(ad).getMessage().toString());
	}

	@Test
	public void withoutAnInterstitialIdNothingRegisters() throws Exception {
		// Only banner_type is set, so the configuration holds no interstitial id.
		Properties properties = new Properties();
		properties.setProperty("banner_type", "admob");
		setField(JoyPropertyConfig.class, JoyPropertyConfig.getInstance(), "mProperty", properties);
		try {
			BaseProjectActivity activity = startGame();
			assertTrue(JoyAdAdapter.mSupportAds.isEmpty());
			// Whatever dialog was latest before the call must still be latest after it.
			AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
			AdunionIns.GetInstance(activity).ShowAds("gamestart");
			idle();
			assertSame(before, ShadowAlertDialog.getLatestAlertDialog());
		} finally {
			// Runs even when an assert fails, so later tests don't keep the trimmed properties on
			// getInstance()'s object.
			setField(JoyPropertyConfig.class, JoyPropertyConfig.getInstance(), "mProperty", null);
		}
	}
}
