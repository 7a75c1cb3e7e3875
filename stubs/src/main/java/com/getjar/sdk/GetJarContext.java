// Stand-in for the GetJar SDK, a billing and sign-in service that no registry serves (see README).
package com.getjar.sdk;

public class GetJarContext {
}
