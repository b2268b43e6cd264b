/*
 * Stand-in for the Helpshift SDK's metadata callback (a support server's SDK is not rebuilt).
 */
package com.helpshift.support;

import java.util.HashMap;

public interface Callable {
	HashMap<String, Object> call();
}
