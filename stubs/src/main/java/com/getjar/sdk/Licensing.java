// Stand-in for the GetJar SDK, a billing and sign-in service that no registry serves (see README).
package com.getjar.sdk;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

public class Licensing {

	public Licensing(GetJarContext context) {
	}

	/** Unpaid: no product is licensed. */
	public Future<Boolean> isUnmanagedProductLicensedAsync(String productId) {
		return CompletableFuture.completedFuture(false);
	}
}
