package com.minelor.engine.utils.network;

public class ExtHttpConnection {
	/**
	 * Trims the url and puts http:// in front when it names no scheme, so "www.a.com" gives
	 * "http://www.a.com".
	 */
	public static String formatUrl(String url) {
		String result = url.trim();
		if (result.indexOf("://") == -1) {
			result = "http://" + result;
		}
		return result;
	}
}
