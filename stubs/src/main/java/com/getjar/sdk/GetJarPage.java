// Stand-in for the GetJar SDK, a billing and sign-in service that no registry serves (see README).
package com.getjar.sdk;

import android.util.Log;

public class GetJarPage {

	private LicensableProduct product;

	public GetJarPage(GetJarContext context) {
	}

	public void setProduct(LicensableProduct product) {
		this.product = product;
	}

	/** Logs the offered product in place of GetJar's pay page; the user never pays here. */
	public void showPage() {
		Log.i("GetJarPage", "product " + product.id + " \"" + product.name + "\" for " + product.price + " gold");
	}
}
