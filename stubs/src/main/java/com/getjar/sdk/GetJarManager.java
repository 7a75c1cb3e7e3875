// Stand-in for the GetJar SDK, a billing and sign-in service that no registry serves (see README).
package com.getjar.sdk;

import android.content.Context;
import android.os.ResultReceiver;

public class GetJarManager {

	/** The receiver would get GetJar's purchase results; this stand-in sends none. */
	public static GetJarContext createContext(String appId, String publicKey, Context context, ResultReceiver receiver) {
		return new GetJarContext();
	}
}
