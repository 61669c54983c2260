/*
 * Hosts a WebView supplied by a subclass inside a fixed root layout, configures it, loads a
 * starting address and passes WebView and WebChrome callbacks on to overridable hooks.
 * onCreateView inflates the root, nests the subclass layout in its container, takes the WebView
 * from initViewsAndGetWebView and installs the settings and both inner clients. onActivityCreated
 * then loads the address, so it depends on onCreateView having run first. The inner clients share
 * fragment state: originalUrl decides which host gets the "android" JavaScript interface, and
 * mView/mCallback track full-screen video, which swaps layoutContainer out of layoutRoot until the
 * page, the back key or onPause hides it.
 */
package com.tornerio.frame;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.tornerio.frame.impl.IInvokeFromActivity;
import com.tornerio.frame.impl.IWebChromeClient;
import com.tornerio.frame.impl.IWebClient;

/**
 * 此WebView的Fragment.
 * 子类必须需要实现的函数有(三个):
 * protected abstract int getContentLayoutId();  获得Fragment将要绑定的layout文件的id
 * protected abstract String getOriginalUrl();
 * protected abstract WebView initViewsAndGetWebView(LayoutInflater inflater, View contentView);
 */
public abstract class FrameBaseWebFragment extends Fragment implements
		IWebClient, IWebChromeClient, IInvokeFromActivity {
	/**
	 * 保存信息时的key
	 */
	protected static final String KEY_BASE_URL = "BaseWebViewFragment.baseUrl";
	/**
	 * Callback handed over with the current full-screen view; onHideCustomView invokes it after
	 * restoring the normal layout.
	 */
	private WebChromeClient.CustomViewCallback mCallback = null;//用于全屏
	private ViewGroup layoutRoot;
	private ViewGroup layoutContainer;
	/**
	 * Non-null exactly while a full-screen custom view replaces layoutContainer; onShowCustomView,
	 * onHideCustomView, exitFullScreen and onBackPressed all use it as the full-screen flag.
	 */
	private View mView;//用于全屏时赋值的view
	protected Context mContext;
	/**
	 * Starting address that was loaded; saved under KEY_BASE_URL and compared by host in
	 * shouldOverrideUrlLoading.
	 */
	private String originalUrl;
	private WebChromeClient webChromeClient;
	private boolean isDestroy = false;
	/**
	 * Delayed scrolls are posted here so that onDestroy can drop any still pending.
	 */
	private Handler mHandler = new Handler();
	private WebView mWebView;//要加载的WebView.

	/**
	 * 子类提供layout文件的id
	 *
	 * @return 子类提供layout文件的id
	 */
	protected abstract int getContentLayoutId();

	/**
	 * 获得Fragment的原始地址，即要加载的地址
	 *
	 * @return Fragment的原始地址
	 */
	protected abstract String getOriginalUrl();

	/**
	 * 子类初始化其布局中的控件,并返回用于加载网页的WebView
	 *
	 * @param inflater    布局加载器
	 * @param contentView 子类的布局
	 * @return 用于显示网页的WebView
	 */
	protected abstract WebView initViewsAndGetWebView(LayoutInflater inflater, View contentView);

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// onActivityCreated falls back to getActivity() if this was never set.
		mContext = activity;
	}

	/**
	 * 从子类的布局中 抽取view.实现此函数懒得写强转了.
	 *
	 * @param contentView 布局
	 * @param Rid         控件的id
	 * @return 对应的控件
	 */
	@SuppressWarnings("unchecked")
	protected <E extends View> E findView(View contentView, int Rid) {
		return (E) contentView.findViewById(Rid);
	}

	/**
	 * 初始化最基础的根布局(不可更改),初始化子类的布局(进行网页加载用的),由于需要WebView,
	 * 直接对此方法进行初始化并返回子类中的WebView..{@link #initViewsAndGetWebView} 初始化基础数据,子类的布局的WebView需要调用
	 *
	 * @return 根布局
	 */
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Runs before any inflation, so a subclass can read saved state that getContentLayoutId or
		// initViewsAndGetWebView rely on.
		initVariableIfNeed(savedInstanceState);
		// Cleared on each view creation; onDestroy sets it again.
		isDestroy = false;
		//获得根布局,不可修改
		View rootView = inflater
				.inflate(R.layout.fragment_web_container, null);
		//各个对象赋值
		layoutRoot = findView(rootView, R.id.layout_base_h5_root);
		// This container is the part removed from layoutRoot while a full-screen view is shown.
		layoutContainer = findView(rootView,
				R.id.layout_base_h5_content_container);
		//设置内容容器的背景色
		int color = getBackGroundColor();
		// -1 means skip; Color.WHITE is 0xFFFFFFFF, which as an int is also -1, so the default
		// return leaves the container background untouched.
		if (color != -1) {
			layoutContainer.setBackgroundColor(color);
		}
		//子类的布局,将需要加载到Fragment上
		View contentView = inflater.inflate(getContentLayoutId(),
				layoutContainer, true);
		//子类应该初始化其所有的view控件部分,并返回一个WebView,本类在此WebView中进行数据加载和控制
		mWebView = initViewsAndGetWebView(inflater, contentView);
		// Settings and clients go on before onActivityCreated issues the first load.
		initWebViewSetting(mWebView);
		return rootView;
	}

	/**
	 * 子类可以重写此方法对背景进行设置,返回-1(白色)时不设置
	 *
	 * @return 白色
	 */
	protected int getBackGroundColor() {
		return Color.WHITE;
	}

	/**
	 * 子类可以重写这个方法以初始化变量。
	 *
	 * @param savedInstanceState 恢复数据
	 */
	protected void initVariableIfNeed(Bundle savedInstanceState) {
	}

	/**
	 * 进行数据加载
	 */
	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		if(mContext == null)
			mContext = getActivity();
		
		// 重建时恢复保存的地址
		if (savedInstanceState != null) {
			// A restored address is used as saved, without passing through serverUrl again.
			originalUrl = savedInstanceState.getString(KEY_BASE_URL);
		} else {
			// On a fresh start, the subclass address is passed through HttpModule.serverUrl before
			// it is loaded.
			originalUrl = com.tornerio.frame.module.http.HttpModule.serverUrl(getOriginalUrl());
		}
		// Uses the WebView obtained in onCreateView.
		mWebView.loadUrl(originalUrl);
	}

	/**
	 * 保存信息
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Stores the starting address, not the page the user has navigated to, so recreation
		// reloads the start.
		outState.putString(KEY_BASE_URL, originalUrl);
		super.onSaveInstanceState(outState);
	}

	/**
	 * 可重写，一些特定动作必须得需要此功能，则可进行重写
	 *
	 * @return 向网页提供的java接口
	 */
	protected Object getJavaInterface() {
		// With the default null, no JavaScript interface is ever added.
		return null;
	}

	/**
	 * 获得内置的WebView控件
	 *
	 * @return 内置的WebView控件
	 */
	protected WebView getWebView() {
		return mWebView;
	}

	/**
	 * 设置setting
	 *
	 * @param webView 要设置的webView
	 */
	@SuppressLint({"SetJavaScriptEnabled", "DefaultLocale", "JavascriptInterface", "NewApi"})
	private void initWebViewSetting(WebView webView) {
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setBackgroundColor(Color.WHITE);
		Object obj = getJavaInterface();
		if (obj != null) {
			// Registered for the first page; shouldOverrideUrlLoading later adds or removes it per
			// host.
			webView.addJavascriptInterface(obj, "android");
		}
		//开启cookie
		CookieManager.getInstance().setAcceptCookie(true);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setDomStorageEnabled(true);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//用于网页布局
		settings.setPluginState(WebSettings.PluginState.ON);
		settings.setDatabaseEnabled(true);
		settings.setAppCacheEnabled(true);
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		//自定义webViewClient和WebChromeClient
		WebViewClient client = new SimpleWebClient();
		webView.setWebViewClient(client);
		// Kept in a field so exitFullScreen and onBackPressed can call its onHideCustomView
		// directly.
		webChromeClient = new SimpleWebChromeClient();
		webView.setWebChromeClient(webChromeClient);
	}

	/**
	 * 子类调用此函数使当前WebView滚动到顶部，子类软键盘弹起时适用
	 */
	protected void resetWebViewOffset() {
		// Uses mHandler, so onDestroy cancels a scroll that has not yet run.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mWebView.scrollTo(0, 0);
			}
		}, 35);
	}

	/**
	 * webViewClient的抽取，简单实现webViewClient
	 */
	private class SimpleWebClient extends WebViewClient {
		/**
		 * False between onPageStarted and onPageFinished; a URL override that arrives in that
		 * window is treated as a redirect.
		 */
		boolean loadingFinished = true;
		/**
		 * Set by a mid-load override; the next onPageFinished then clears it without marking the
		 * load finished. Example: start (finished=false), override (redirect=true), finish (stays
		 * unfinished, redirect cleared), final finish (finished=true, mRedirectUrl cleared).
		 */
		boolean redirect = false;
		/**
		 * 记录原地跳转的地址,防止死循环.
		 */
		private String mRedirectUrl = null;

		public SimpleWebClient(){}

		/**
		 * 开始加载网页
		 */
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);

			loadingFinished = false;
			FrameBaseWebFragment.this.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			if (!redirect) {
				loadingFinished = true;
				mRedirectUrl = null;
			}
			if (!loadingFinished || redirect) {
				redirect = false;
			}
			FrameBaseWebFragment.this.onPageFinished(view, url);
		}

		/**
		 * 加载过程中出错
		 */
		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			FrameBaseWebFragment.this.onReceivedError(view, errorCode,
					description, failingUrl);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// When the subclass hook returns true, nothing below runs and the URL is considered
			// handled.
			boolean result = FrameBaseWebFragment.this
					.shouldOverrideUrlLoading(view, url);
			if (!result) {
				// java接口只提供给原地址所在站点的网页
				Object obj = getJavaInterface();
				if (obj != null) {
					// Hosts are compared with TextUtils.equals, so the interface stays only while
					// the new URL has the same host as originalUrl, e.g. both on a.example.
					if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(originalUrl).getHost()))
						view.addJavascriptInterface(obj, "android");
					else
						view.removeJavascriptInterface("android");
				}
				// 打开超链接时是否原界面加载
				String urlLowerCase = url.toLowerCase();
				// Any URL starting with "http" after lowercasing, which includes https, takes this
				// branch.
				if (urlLowerCase.startsWith("http")
						|| urlLowerCase.startsWith("https")) {//以http开头,证明是HTML加载
					if(!loadingFinished){//尚未加载完毕,视为重定向
						redirect = true;
						//再次跳转到同一地址时后退,防止死循环
						if(mRedirectUrl != null && url != null && url.equals(mRedirectUrl))
							mWebView.goBack();
						else {
							view.loadUrl(url);
							mRedirectUrl = url;
						}
					}else {//加载完毕,需要时启动新的界面进行加载,否则原界面加载
						// When the subclass opens no new screen for the URL, it loads in place.
						boolean result2 = invokeNewWebActivityIfNeed(view, url);
						if(!result2){
							view.loadUrl(url);
						}
					}
				}
				else
					view.loadUrl(url);//不是以http或者https开头的地址直接加载
			}
			// Always true, so the WebView never navigates by itself; every navigation goes through
			// the explicit loadUrl or goBack calls above.
			return true;
		}

	}

	/**
	 * webChromeClient的抽取.
	 */
	private class SimpleWebChromeClient extends WebChromeClient {
		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
			FrameBaseWebFragment.this.onReceivedTitle(mContext,
					FrameBaseWebFragment.this, view, title);
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
			FrameBaseWebFragment.this.onProgressChanged(mContext,
					FrameBaseWebFragment.this, view, newProgress);
		}

		// 进入全屏,用custom view替换内容布局
		@Override
		public void onShowCustomView(View view,
				CustomViewCallback callback) {
			// Only one custom view at a time: a second request is dismissed at once through its
			// own callback.
			if (mView != null) {
				callback.onCustomViewHidden();
				return;
			}
			view.setBackgroundColor(Color.BLACK);
			view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT));
			// The container is removed rather than hidden so the custom view alone fills
			// layoutRoot; onHideCustomView adds it back.
			layoutRoot.removeView(layoutContainer);
			layoutRoot.addView(view);
			mView = view;
			mCallback = callback;
			FrameBaseWebFragment.this.onShowCustomView(mContext,
					FrameBaseWebFragment.this, view, callback);
		}

		//退出全屏隐藏custom view
		@Override
		public void onHideCustomView() {
			// Guard makes a hide without a shown view do nothing.
			if (mView != null) {
				layoutRoot.removeView(mView);
				mView = null;
				layoutRoot.addView(layoutContainer);
				mCallback.onCustomViewHidden();
				FrameBaseWebFragment.this.onHideCustomView(mContext,
						FrameBaseWebFragment.this);
			}
		}

		@Override
		public View getVideoLoadingProgressView() {
			View pbLoading = FrameBaseWebFragment.this
					.getVideoLoadingProgressView(mContext,
							FrameBaseWebFragment.this);
			// The hook returns null by default, so a plain ProgressBar is used.
			if (pbLoading == null) {
				pbLoading = new ProgressBar(mContext);
			}
			return pbLoading;
		}
	}

	/**
	 * 点击网络错误后重新加载
	 */
	protected void onErrorRetryClick() {
		// Reloads the starting address, not the page that failed.
		mWebView.loadUrl(originalUrl);// 重试加载
	}

	/**
	 * 处于全屏时退出全屏
	 */
	private void exitFullScreen() {
		if (mView != null) {
			webChromeClient.onHideCustomView();
		}
	}

	/**
	 * 调用网页中的videoPause()暂停视频播放
	 */
	public void pauseVideoPlay() {
		try {
			// Calls a function the page is expected to define; exceptions are only printed.
			mWebView.loadUrl("javascript:videoPause()");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 是否已经销毁
	 */
	protected boolean isDestroy() {
		return isDestroy;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Full screen is left whenever the fragment pauses.
		exitFullScreen();
	}

	/**
	 * 返回键退出全屏，网页后退
	 *
	 * @return 是否拦截
	 */
	@Override
	public boolean onBackPressed(Context context) {
		// Back first leaves full screen, then steps back in WebView history; false lets the caller
		// handle the key.
		if (mView != null) {
			webChromeClient.onHideCustomView();
			return true;
		}
		if (mWebView.canGoBack()) {
			mWebView.goBack();
			return true;
		}
		return false;
	}

	@Override
	public void onDestroy() {
		isDestroy = true;
		// Null token removes every pending callback, including delayed scrolls.
		mHandler.removeCallbacksAndMessages(null);

		if (mWebView != null) {
			mWebView.destroy();
		}
		super.onDestroy();
	}

	// 以下部分是子类需要重写实现的部分
	@Override
	public void onReceivedTitle(Context context, Fragment fragment,
			WebView view, String title) {
	}

	@Override
	public void onShowCustomView(Context mContext, Fragment fragment,
			View view, WebChromeClient.CustomViewCallback callback) {

	}

	@Override
	public void onHideCustomView(Context context, Fragment fragment) {

	}

	@Override
	public View getVideoLoadingProgressView(Context mContext, Fragment fragment) {
		return null;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning false lets the inner client's routing handle the URL.
		return false;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
	}

}
