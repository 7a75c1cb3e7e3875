/*
 * Turns GetJar's result callback into a saved purchase flag and, while the pay activity is still
 * alive, a RESULT_OK exit.
 */
package com.sytadex.go.weatherex.framework.billing.getjar;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import com.sytadex.go.weatherex.framework.billing.BillingUtils;
import com.sytadex.go.weatherex.framework.billing.PayActivity;

/**
 * Receives GetJar's results on the UI thread. A completed purchase (RESULT_OK) is saved and
 * reported to the pay activity.
 */
class RewardsReceiver extends ResultReceiver {
	
	final GetjarPayManager manager;
	
	RewardsReceiver(GetjarPayManager manager) {
		// With a handler, ResultReceiver posts each result to it, so onReceiveResult runs on the
		// main thread whichever thread sends.
		super(new Handler(Looper.getMainLooper()));
		this.manager = manager;
	}
	
	@Override
	protected void onReceiveResult(int resultCode, Bundle resultData) {
		if (resultCode != Activity.RESULT_OK) {
			// Any other code, such as RESULT_CANCELED, leaves the saved state untouched.
			return;
		}
		// Saved before the activity check, so the purchase is kept even when the activity is gone.
		BillingUtils.savePurchaseState(manager.context.getPackageName(), true, manager.context);
		
		PayActivity payActivity = manager.payActivity;
		if (payActivity != null && !payActivity.isFinishing()) {
			payActivity.onPaySuccess();
			payActivity.finishPay();
		}
	}
}
