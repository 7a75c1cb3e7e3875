// Stand-in for the GetJar SDK, a billing and sign-in service that no registry serves (see README).
package com.getjar.sdk;

public class LicensableProduct {

	final String id;
	final String name;
	final int price;

	public LicensableProduct(String id, String name, String description, int price, int iconResource, License.LicenseScope scope) {
		this.id = id;
		this.name = name;
		this.price = price;
	}
}
