/*
 * Robolectric tests of the animated page and of the indicator inside a set-up pay activity, driven
 * by advancing the main looper's clock.
 */
package com.sytadex.go.weatherex.weather;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.sytadex.go.weatherex.appbilling.dynamicsbg.nature.R;
import com.sytadex.go.weatherex.framework.billing.PayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WeatherPageTest {

	private ActivityController<PayActivity> controller;
	private Activity activity;

	@Before
	public void startPayActivity() {
		// the pay flow finishes within setup, so no background task outlives the test
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// setup runs create, start and resume, so the page animation is already playing.
		controller = Robolectric.buildActivity(PayActivity.class).setup();
		activity = controller.get();
	}

	/** Which of the three contents are visible, after the UI thread has run for the given time. */
	private boolean[] visibleAfter(long millis) {
		// The clock advances cumulatively: calls for 100 ms and then 500 ms look at 100 ms and 600
		// ms after setup.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		boolean[] visible = new boolean[3];
		int[] ids = { R.id.mobile_content_1, R.id.mobile_content_2, R.id.mobile_content_3 };
		for (int i = 0; i < 3; i++) {
			visible[i] = activity.findViewById(ids[i]).getVisibility() == View.VISIBLE;
		}
		return visible;
	}

	@Test
	public void pagePlaysToTheThirdContentAndStopRestoresTheFirst() {
		ViewPage viewPage = (ViewPage) activity.findViewById(R.id.view_page);
		assertEquals(2500, viewPage.getCurrentDuration());
		// A view page with no pages reports 0.
		assertEquals(0, new ViewPage(activity, null).getCurrentDuration());

		// the first content fades in while the second fades out; then the third replaces the second
		assertArrayEquals(new boolean[] { false, true, false }, visibleAfter(100));
		assertArrayEquals(new boolean[] { false, false, true }, visibleAfter(500));
		controller.pause();
		// Stopping at once restores only the first content, with no time passing.
		assertArrayEquals(new boolean[] { true, false, false }, visibleAfter(0));

		controller.resume();
		// Resuming replays from the start, so 100 ms later the page looks as it did 100 ms after
		// setup.
		assertArrayEquals(new boolean[] { false, true, false }, visibleAfter(100));
		controller.pause();
		// Two seconds after a pause nothing has moved, so no callback left over from the stopped
		// run changes the views.
		assertArrayEquals(new boolean[] { true, false, false }, visibleAfter(2000));
	}

	private static int dotResource(Indicator indicator, int index) {
		// The shadow drawable records the resource id it was loaded from.
		return shadowOf(((ImageView) indicator.getChildAt(index)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void indicatorAddsRemovesMarksAndPadsDots() {
		Indicator indicator = (Indicator) activity.findViewById(R.id.indicator);
		assertEquals(1, indicator.getChildCount());
		assertEquals(R.drawable.z_recommend_go_weatherex_page_current, dotResource(indicator, 0));

		indicator.setCount(4);
		// Going from 4 dots to 3 must remove the extra dot.
		indicator.setCount(3);
		indicator.setCurrent(1);
		indicator.setSpacing(10);

		assertEquals(3, indicator.getChildCount());
		int[] expected = { R.drawable.z_recommend_go_weatherex_page_default,
				R.drawable.z_recommend_go_weatherex_page_current, R.drawable.z_recommend_go_weatherex_page_default };
		// A spacing of 10 is split into 5 on each side that faces a neighbour, and the outer edges
		// of the first and last dots get 0.
		int[][] padding = { { 0, 5 }, { 5, 5 }, { 5, 0 } };
		for (int i = 0; i < 3; i++) {
			View dot = indicator.getChildAt(i);
			assertEquals(expected[i], dotResource(indicator, i));
			assertArrayEquals(padding[i], new int[] { dot.getPaddingLeft(), dot.getPaddingRight() });
		}
	}
}
