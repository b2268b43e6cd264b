/*
 * Stand-in for the Helpshift SDK's Support (a support server's SDK is not rebuilt): it shows no
 * screen and reaches no server; it keeps what it was asked to show, with its options, the user
 * identifier and the metadata callback, so a run can see them. The unread count is the server's
 * answer, so it stays as a run sets it.
 */
package com.helpshift.support;

import android.app.Activity;

public final class Support {
	public static Integer notificationCount = 0;
	public static String userIdentifier = null;
	public static Callable metadataCallback = null;
	public static String shown = null;
	public static ApiConfig shownConfig = null;

	public static class EnableContactUs {
		public static final Integer NEVER = 1;
		public static final Integer AFTER_VIEWING_FAQS = 2;
	}

	public static Integer getNotificationCount() {
		return notificationCount;
	}

	public static void setUserIdentifier(String id) {
		userIdentifier = id;
	}

	public static void setMetadataCallback(Callable callback) {
		metadataCallback = callback;
	}

	private static void show(String screen, ApiConfig config) {
		shown = screen;
		shownConfig = config;
	}

	public static void showConversation(Activity activity, ApiConfig config) {
		show("conversation", config);
	}

	public static void showFAQs(Activity activity, ApiConfig config) {
		show("faqs", config);
	}

	public static void showFAQSection(Activity activity, String sectionId, ApiConfig config) {
		show("faq section " + sectionId, config);
	}

	public static void showSingleFAQ(Activity activity, String faqId, ApiConfig config) {
		show("faq " + faqId, config);
	}
}
