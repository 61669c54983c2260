/*
 * WebViewClient-style callbacks for overriding URL loads, page start and finish, and load errors,
 * plus invokeNewWebActivityIfNeed, which returns a boolean for a given URL.
 */
package com.tornerio.frame.impl;

import android.graphics.Bitmap;
import android.webkit.WebView;

public interface IWebClient {

    public boolean shouldOverrideUrlLoading(WebView view, String url);

    public void onPageStarted(WebView view, String url, Bitmap favicon);

    public void onPageFinished(WebView view, String url);

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

    public boolean invokeNewWebActivityIfNeed(WebView view, String url);
}
