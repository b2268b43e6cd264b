/*
 * Stand-in for the Helpshift SDK's Campaigns (a support server's SDK is not rebuilt): it keeps the
 * user properties added, so a run can see them.
 */
package com.helpshift.campaigns;

import java.util.HashMap;

public final class Campaigns {
	public static final HashMap<String, String> properties = new HashMap<String, String>();

	public static void addProperty(String key, String value) {
		properties.put(key, value);
	}
}
