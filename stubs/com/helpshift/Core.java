/*
 * Stand-in for the Helpshift SDK's Core (a support server's SDK is not rebuilt): it keeps the user
 * logged in, so a run can see it.
 */
package com.helpshift;

public final class Core {
	public static String userId = null;
	public static String userName = null;
	public static String userEmail = null;

	public static void login(String id, String name, String email) {
		userId = id;
		userName = name;
		userEmail = email;
	}
}
