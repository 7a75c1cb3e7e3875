/*
 * One object serves as both the price listener, which stores the price on the shared manager, and
 * the Runnable it then posts to build and show the page.
 */
package com.sytadex.go.weatherex.framework.billing.getjar;

import com.getjar.sdk.GetJarPage;
import com.getjar.sdk.Localization;
import com.getjar.sdk.Pricing;

import java.util.Map;

/**
 * Takes GetJar's recommended price for the manager's pricing, then shows the pay page with it.
 * GetJar answers on a background thread, so the page is shown on the UI thread through the
 * manager's handler.
 */
class RecommendedPricesListener implements Localization.Listener, Runnable {
	
	final GetjarPayManager manager;
	
	RecommendedPricesListener(GetjarPayManager manager) {
		this.manager = manager;
	}
	
	@Override
	public void onRecommendedPrices(Map<Pricing, Integer> recommendedPrices) {
		// Gives null if the manager's pricing is not among the keys; stored on the manager so that
		// run, on the UI thread, reads it.
		manager.selectedPrice = recommendedPrices.get(manager.pricing);
		manager.handler.post(this);
	}
	
	@Override
	public void run() {
		GetJarPage page = new GetJarPage(manager.getJarContext);
		// A new page is built each time a price arrives.
		page.setProduct(manager.buildProduct(manager.selectedPrice));
		page.showPage();
	}
}
