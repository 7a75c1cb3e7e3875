/*
 * Static billing helpers: the product id, a purchase flag kept in the default shared preferences
 * under the package name, and the locale's country code.
 */
package com.sytadex.go.weatherex.framework.billing;

import android.content.Context;
import android.preference.PreferenceManager;

import java.util.Locale;

public class BillingUtils {
	
	/**
	 * The GetJar product id of this theme: its package name.
	 */
	public static String getProductId(String packageName) {
		return packageName;
	}
	
	public static void savePurchaseState(String packageName, boolean purchased, Context context) {
		// commit writes synchronously, so a read right after, as in the tests, already sees the
		// flag.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(packageName, purchased).commit();
	}
	
	/**
	 * The lower-case country code of the context's locale, the key of the price tables.
	 */
	public static String getCountry(Context context) {
		// Locale.US keeps lower-casing independent of the device language; "en-rUS" gives "us".
		return context.getResources().getConfiguration().locale.getCountry().toLowerCase(Locale.US);
	}
}
