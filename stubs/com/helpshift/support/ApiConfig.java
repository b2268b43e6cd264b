/*
 * Stand-in for the Helpshift SDK's ApiConfig (a support server's SDK is not rebuilt): the options
 * of a support screen, kept as set.
 */
package com.helpshift.support;

public final class ApiConfig {
	public final boolean gotoConversationAfterContactUs;
	public final boolean showSearchOnNewConversation;
	public final boolean showConversationResolutionQuestion;
	public final Integer enableContactUs;

	private ApiConfig(Builder builder) {
		gotoConversationAfterContactUs = builder.gotoConversationAfterContactUs;
		showSearchOnNewConversation = builder.showSearchOnNewConversation;
		showConversationResolutionQuestion = builder.showConversationResolutionQuestion;
		enableContactUs = builder.enableContactUs;
	}

	public static class Builder {
		private boolean gotoConversationAfterContactUs = false;
		private boolean showSearchOnNewConversation = false;
		private boolean showConversationResolutionQuestion = false;
		private Integer enableContactUs = null;

		public Builder setGotoConversationAfterContactUs(boolean value) {
			gotoConversationAfterContactUs = value;
			return this;
		}

		public Builder setShowSearchOnNewConversation(boolean value) {
			showSearchOnNewConversation = value;
			return this;
		}

		public Builder setShowConversationResolutionQuestion(boolean value) {
			showConversationResolutionQuestion = value;
			return this;
		}

		public Builder setEnableContactUs(Integer value) {
			enableContactUs = value;
			return this;
		}

		public ApiConfig build() {
			return new ApiConfig(this);
		}
	}
}
