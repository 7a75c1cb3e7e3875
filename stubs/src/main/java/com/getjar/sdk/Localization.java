// Stand-in for the GetJar SDK, a billing and sign-in service that no registry serves (see README).
package com.getjar.sdk;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Localization {

	public interface Listener {
		/** Called on a background thread with the recommended price of each pricing. */
		void onRecommendedPrices(Map<Pricing, Integer> recommendedPrices);
	}

	public Localization(GetJarContext context) {
	}

	/** Recommends each base price as it is, answering on a background thread. */
	public void getRecommendedPricesAsync(final List<Pricing> pricings, final Listener listener) {
		new Thread() {
			@Override
			public void run() {
				Map<Pricing, Integer> recommendedPrices = new HashMap<Pricing, Integer>();
				for (Pricing pricing : pricings) {
					recommendedPrices.put(pricing, pricing.basePrice);
				}
				listener.onRecommendedPrices(recommendedPrices);
			}
		}.start();
	}
}
