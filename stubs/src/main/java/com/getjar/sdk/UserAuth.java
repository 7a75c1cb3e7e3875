// Stand-in for the GetJar SDK, a billing and sign-in service that no registry serves (see README).
package com.getjar.sdk;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

public class UserAuth {

	public UserAuth(GetJarContext context) {
	}

	/** Signs a user in for the given title. */
	public Future<User> ensureUserAsync(String title) {
		return CompletableFuture.completedFuture(new User());
	}
}
