/*
 * Carries one message to the pay activity's message view; it must run on the UI thread because it
 * changes a TextView.
 */
package com.sytadex.go.weatherex.framework.billing.getjar;

import com.sytadex.go.weatherex.framework.billing.PayActivity;

/**
 * Shows a message of the pay flow on the UI thread.
 */
class ShowMessageRunnable implements Runnable {
	
	final PayActivity payActivity;
	final String message;
	
	ShowMessageRunnable(GetjarPayManager manager, PayActivity payActivity, String message) {
		this.payActivity = payActivity;
		this.message = message;
	}
	
	@Override
	public void run() {
		payActivity.showMessage(message);
	}
}
