/*
 * Stand-in for the Facebook SDK's CallbackManager (sign-in services are not rebuilt): it keeps the
 * last activity result handed to it, so a run can see it.
 */
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
	boolean onActivityResult(int requestCode, int resultCode, Intent data);

	class Factory {
		public static int lastRequestCode = 0;

		public static CallbackManager create() {
			return new CallbackManager() {
				@Override
				public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
					lastRequestCode = requestCode;
					return false;
				}
			};
		}
	}
}
