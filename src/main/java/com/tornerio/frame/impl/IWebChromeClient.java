/*
 * WebChromeClient-style callbacks that also receive the Context and Fragment: load progress, page
 * title, showing and hiding a custom view, and supplying the view shown while video loads.
 */
package com.tornerio.frame.impl;

import android.app.Fragment;
import android.content.Context;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public interface IWebChromeClient {

    void onProgressChanged(Context context, Fragment fragment, WebView view, int newProgress);

    void onReceivedTitle(Context context, Fragment fragment, WebView view, String title);

    void onShowCustomView(Context context, Fragment fragment, View view, WebChromeClient.CustomViewCallback callback);

    void onHideCustomView(Context context, Fragment fragment);

    View getVideoLoadingProgressView(Context context, Fragment fragment);
}
