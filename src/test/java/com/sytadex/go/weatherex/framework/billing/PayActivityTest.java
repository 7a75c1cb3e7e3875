/*
 * Robolectric tests of the pay activity: the offered price per locale, a license found at start, a
 * purchase result, a failed sign-in and a repeated start. The GetJar page is observed as log lines
 * under the tag GetJarPage, and prices arrive on a background thread, so most tests poll the main
 * looper until the wanted lines appear.
 */
package com.sytadex.go.weatherex.framework.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.CALLS_REAL_METHODS;
import static org.mockito.Mockito.mockConstruction;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.ResultReceiver;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.getjar.sdk.GetJarManager;
import com.getjar.sdk.Licensing;
import com.getjar.sdk.UserAuth;
import com.sytadex.go.weatherex.appbilling.dynamicsbg.nature.R;
import com.sytadex.go.weatherex.framework.billing.getjar.GetjarPayManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.mockito.MockedConstruction;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.List;
import java.util.concurrent.CompletableFuture;

@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {

	/**
	 * Also the product id and the preference key, since both are the package name.
	 */
	private static final String PACKAGE = "com.sytadex.go.weatherex.appbilling.dynamicsbg.nature";

	/** Runs the UI thread until the GetJar page has been shown this many times, and returns its log lines. */
	private static List<ShadowLog.LogItem> awaitPages(int count) throws InterruptedException {
		// Up to 1000 rounds of 10 ms, about ten seconds; the page is posted from the price thread,
		// so the main looper must be idled for it to run.
		for (int i = 0; i < 1000 && ShadowLog.getLogsForTag("GetJarPage").size() < count; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		// One more idle runs whatever was posted after the last check; if count was never reached,
		// the shorter list is returned and the caller's assertion fails.
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowLog.getLogsForTag("GetJarPage");
	}

	private static String message(Activity activity) {
		return ((TextView) activity.findViewById(R.id.message)).getText().toString();
	}

	/**
	 * The three effects of a purchase: the flag saved under the package name, RESULT_OK, and a
	 * finishing activity.
	 */
	private static void assertPaid(Activity activity) {
		assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(PACKAGE, false));
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertTrue(activity.isFinishing());
	}

	@Test
	@Config(qualifiers = "en-rUS")
	public void opensAndOffersTheFixedPriceOfTheCountry() throws Exception {
		PayActivity activity = Robolectric.setupActivity(PayActivity.class);

		List<ShadowLog.LogItem> pages = awaitPages(1);
		assertEquals(1, pages.size());
		// The text follows the log format of GetJarPage.showPage: id, quoted app name, then price.
		assertEquals("product " + PACKAGE + " \"" + activity.getString(R.string.app_name) + "\" for 100 gold", pages.get(0).msg);
		// posted from the sign-in task's background thread
		assertEquals(activity.getString(R.string.get_jar_tip_check_for_purchases), message(activity));
	}

	@Test
	@Config(qualifiers = "de-rDE")
	public void offersTheRecommendedPriceOfTheRelativeTable() throws Exception {
		PayActivity activity = Robolectric.setupActivity(PayActivity.class);

		assertTrue(awaitPages(1).get(0).msg.endsWith(" for 70 gold"));
		assertEquals(activity.getString(R.string.get_jar_tip_check_deals), message(activity));
	}

	@Test
	@Config(qualifiers = "fr-rFR")
	public void offersTheOthersPriceToACountryInNeitherTable() throws Exception {
		Robolectric.setupActivity(PayActivity.class);

		assertTrue(awaitPages(1).get(0).msg.endsWith(" for 50 gold"));
	}

	@Test
	public void licensedProductIsSavedAndFinishes() {
		// the sign-in task runs on this thread, where the mocked construction applies
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		try (MockedConstruction<Licensing> licensing = mockConstruction(Licensing.class,
				(mock, context) -> when(mock.isUnmanagedProductLicensedAsync(PACKAGE)).thenReturn(CompletableFuture.completedFuture(true)))) {
			PayActivity activity = Robolectric.setupActivity(PayActivity.class);

			assertPaid(activity);
			// An empty log shows that no page was shown.
			assertTrue(ShadowLog.getLogsForTag("GetJarPage").isEmpty());
		}
	}

	@Test
	public void purchaseResultIsSavedAndFinishes() throws Exception {
		// CALLS_REAL_METHODS keeps createContext working while recording its calls, so the
		// receiver it was given can be captured.
		try (MockedStatic<GetJarManager> manager = mockStatic(GetJarManager.class, CALLS_REAL_METHODS)) {
			PayActivity activity = Robolectric.setupActivity(PayActivity.class);
			awaitPages(1);
			ArgumentCaptor<ResultReceiver> receiver = ArgumentCaptor.forClass(ResultReceiver.class);
			manager.verify(() -> GetJarManager.createContext(any(), any(), any(), receiver.capture()));

			// Acts as GetJar reporting a completed purchase; the receiver posts to the main
			// looper, hence the idle below.
			receiver.getValue().send(Activity.RESULT_OK, null);
			shadowOf(Looper.getMainLooper()).idle();

			assertPaid(activity);
		}
	}

	@Test
	public void signInFailureIsShown() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		try (MockedConstruction<UserAuth> userAuth = mockConstruction(UserAuth.class,
				(mock, context) -> when(mock.ensureUserAsync(any())).thenReturn(CompletableFuture.failedFuture(new IllegalStateException())))) {
			PayActivity activity = Robolectric.setupActivity(PayActivity.class);

			assertEquals(activity.getString(R.string.get_jar_tip_signin_failed), message(activity));
			assertTrue(ShadowLog.getLogsForTag("GetJarPage").isEmpty());
		}
	}

	@Test
	public void repeatedStartIsIgnoredWhileLoading() throws Exception {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		PayActivity activity = Robolectric.setupActivity(PayActivity.class);
		GetjarPayManager manager = new GetjarPayManager(activity, activity);

		manager.startPurchaseFlow();
		manager.startPurchaseFlow();

		// Three starts in all, counting the activity's own, yet only two pages are expected.
		assertEquals(2, awaitPages(2).size());
	}
}
