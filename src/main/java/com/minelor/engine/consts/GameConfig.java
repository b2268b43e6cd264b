/*
 * Reports the gp_android store channel and keeps a Google billing support flag set by callers.
 */
package com.minelor.engine.consts;

public class GameConfig {
	private static boolean isSupportGoogleBilling = false;

	public static PlatformChannel getPlatformChannel() {
		return PlatformChannel.gp_android;
	}

	public static void setSupportGoogleBilling(boolean support) {
		isSupportGoogleBilling = support;
	}
}
