package com.minelor.engine.utils.common;

public class LocaleUtils {
	/**
	 * The game's language code in iOS form: "zh_Hans" gives "zh-Hans".
	 */
	public static String getIOSLanguageCodeFromLua(String code) {
		return code.replace('_', '-');
	}
}
