/*
 * Keeps at most one WebView in the game layout, placed by pixel margins from the top left.
 * createWebView first destroys any existing view, and clicked links are not followed but passed to
 * the engine's script handler on the GL thread. Hide, move and destroy do nothing while no view
 * exists.
 */
package com.minelor.engine.utils.webview;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.minelor.engine.GameActivity;
import com.minelor.engine.utils.common.CommonUtils;

/**
 * One web view over the game, in the game layout. Called on the UI thread.
 */
public class WebViewUtils {
	private static WebView webView = null;

	public static void createWebView(String url, int x, int y, int width, int height) {
		destroyWebView();
		webView = new WebView(GameActivity.gameActivity);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, final String linkUrl) {
				// The engine decides what a link does.
				CommonUtils.runOnGLThread(new Runnable() {
					@Override
					public void run() {
						CommonUtils.callLuaHandleWebViewURL(linkUrl);
					}
				});
				// Returning true stops the WebView from loading the link itself.
				return true;
			}
		});
		// Sizes and offsets are pixels: (10, 20, 300, 200) gives a 300x200 view whose top left
		// sits 10 px right of and 20 px below the layout's corner.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
		params.leftMargin = x;
		params.topMargin = y;
		GameActivity.gameActivity.getGameLayout().addView(webView, params);
		webView.loadUrl(url);
	}

	public static void hideWebView(boolean hide) {
		if (webView != null) {
			webView.setVisibility(hide ? View.GONE : View.VISIBLE);
		}
	}

	public static void moveWebView(int x, int y) {
		if (webView != null) {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) webView.getLayoutParams();
			params.leftMargin = x;
			params.topMargin = y;
			webView.setLayoutParams(params);
		}
	}

	public static void destroyWebView() {
		if (webView != null) {
			GameActivity.gameActivity.getGameLayout().removeView(webView);
			webView.destroy();
			webView = null;
		}
	}
}
