/*
 * Provides a base Fragment that places each subclass layout inside a shared container with loading
 * and network-error views, and sends HTTP requests, toasts, image loads and cache file reads and
 * writes through helper modules. onCreate, onCreateView and onActivityCreated are final and hand
 * off in order: onAttach stores the host activity as context and controller, onCreate calls
 * initVariables, onCreateView inflates the container and then the subclass content and calls
 * findViewsById, and onActivityCreated calls finishedCreateFragment. Requests are tracked per URL
 * in mIsRequesting, so a URL already marked as in flight is not sent again until finishedRequest
 * clears its flag. onDestroy calls releaseResources, which cancels requests, stops the cache
 * thread and drops the context.
 */
package com.tornerio.frame;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.tornerio.frame.impl.IHandleHttpRequest;
import com.tornerio.frame.impl.IInitFragment;
import com.tornerio.frame.impl.IInvokeController;
import com.tornerio.frame.module.BitmapModule;
import com.tornerio.frame.module.CommonModule;
import com.tornerio.frame.module.FrameDialogManager;
import com.tornerio.frame.module.LoadingLayoutModule;
import com.tornerio.frame.module.http.HttpCallBack;
import com.tornerio.frame.module.http.HttpModule;
import com.tornerio.frame.util.CacheManager;
import com.loopj.android.http.RequestParams;

import java.util.HashMap;

public abstract class FrameBaseFragment extends Fragment implements
		View.OnClickListener, IInitFragment, IHandleHttpRequest, IInvokeController {

	protected static final int UNAVAILABLE_ID = -1;
	// 进度、网络错误页面
	private LoadingLayoutModule loadingLayoutModule = null;
	// 当前是在请求 ，不能操作请求
	protected HashMap<String, Boolean> mIsRequesting = new HashMap<String, Boolean>();

	/**
	 * Set from the host activity in onAttach, or in onActivityCreated if still null, and cleared
	 * in releaseResources; the toast helpers check it for null, while the image, dialog and
	 * request helpers pass it on as is.
	 */
	protected Context mContext;
	// fragment调用activity代理
	protected IInvokeController mInvokeController;

	// 加载数据时显示的对话框
	private Dialog loadingDialog = null;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mContext = activity;
		// The host activity must implement IInvokeController, otherwise this cast throws
		// ClassCastException when the fragment attaches.
		mInvokeController = (IInvokeController) activity;
		// The loading module is built here, before onCreateView, because onCreateView calls its
		// findView on the inflated container.
		loadingLayoutModule = new LoadingLayoutModule(activity, this);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initVariables(savedInstanceState);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {

		// The shared container is inflated without a parent, and the subclass layout then goes
		// into its FrameLayout, so the returned view holds both the content and the loading and
		// error views.
		View fatherGroup = inflater.inflate(R.layout.fragment_container, null);
		FrameLayout frameLayout = (FrameLayout) fatherGroup
				.findViewById(R.id.fragment_container);
		// With a non-null root, inflate attaches the layout to frameLayout and returns that root,
		// so contentView is the FrameLayout rather than the subclass layout's own root;
		// findViewById on it still reaches the subclass views.
		View contentView = inflater.inflate(getContentLayoutId(inflater),
				frameLayout);

		// 初始化进度、网络错误页面
		loadingLayoutModule.findView(fatherGroup);
		findViewsById(contentView);
		return fatherGroup;
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Falls back to getActivity when the context was not set during attach.
		if (mContext == null) {
			mContext = getActivity();
			mInvokeController = (IInvokeController) getActivity();
		}

		// getView returns the outer container built in onCreateView, not the subclass layout
		// alone.
		finishedCreateFragment(getView(), savedInstanceState);
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * The cast is unchecked and takes its type from the call site, so a wrong type fails with
	 * ClassCastException at the caller's assignment, not in this method.
	 */
	@SuppressWarnings("unchecked")
	protected <E extends View> E findView(View contentView, int Rid) {
		return (E) contentView.findViewById(Rid);
	}

	/**
	 * 显示进度页面
	 */
	protected final void showProgressView() {
		loadingLayoutModule.showProgressView();
	}

	/**
	 * 显示进度页面1
	 * 
	 * @param msg
	 *            进度信息
	 */
	protected final void showProgressView(String msg) {
		loadingLayoutModule.showProgressView(msg);
	}

	/**
	 * 关闭进度页面
	 */
	protected final void hideProgressView() {
		loadingLayoutModule.hideProgressView();
	}

	/**
	 * 显示网络异常页面
	 */
	protected final void showNetErrorView() {
		loadingLayoutModule.showNetErrorView();
	}

	/**
	 * 关闭网络异常页面
	 */
	protected final void hideNetErrorView() {
		loadingLayoutModule.hideNetErrorView();
	}

	/**
	 * 网络异常页面重新加载按钮的监听
	 */
	protected void onNetErrorBtnClick() {
		// The default only hides the error view; subclasses override it to send their request
		// again.
		hideNetErrorView();
	}

	@Override
	public Object invokeController(int action, Object... params) {
		// Codes 1 and 3 expect params[0] to be a String, and code 1 also expects params[1] to be a
		// Boolean, so too few params throw ArrayIndexOutOfBoundsException; unknown codes are
		// ignored, and the result is always null.
		switch (action) {
		case 0:
			// net error view button clicked
			onNetErrorBtnClick();
			break;
		case 1:
			// action common finished
			String url = (String) params[0];
			boolean result = (Boolean) params[1];
			finishedRequest(url, result);
			break;
		case 2:
			showNetErrorView();
			break;
		case 3:
			showToast((String) params[0]);
			break;
		default:
			break;
		}
		return null;
	}

	@Override
	public void showToast(int stringId) {
		// The resource lookup needs the context, so after releaseResources the call does nothing.
		if (mContext != null) {
			showToastMessage(mContext.getString(stringId));
		}
	}

	@Override
	public void showToast(String msg) {
		showToastMessage(msg);
	}

	private void showToastMessage(String msg) {
		if (mContext != null) {
			Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
		}
	}

	protected void printf(String str) {
		// Prints only when FrameApplication.DEBUG is set, with a ---> prefix.
		if (FrameApplication.DEBUG) {
			System.out.println("--->" + str);
		}
	}

	protected void printf(int integer) {
		if (FrameApplication.DEBUG) {
			System.out.println("--->" + integer);
		}
	}

	/**
	 * 字符串，null或者为空判断
	 * 
	 * @param str
	 * @return
	 */
	protected boolean isEmpty(String str) {
		return CommonModule.isEmptyOrNull(str);
	}

	// ------------------------------------------------------
	// --------网络请求
	// ------------------------------------------------------
	@Override
	public void beforeRequest(boolean showProgressDialog) {
		// Shows only the inline progress view; the dialog variants call showLoadingDialog instead
		// of this method.
		if (showProgressDialog) {
			showProgressView();
		}
	}

	@Override
	public void finishedRequest(String url, boolean result) {
		// Clearing the URL's flag lets the same URL be sent again, and both loading indicators are
		// hidden whichever one the request used.
		mIsRequesting.put(url, false);
		dismissLoadingDialog();
		hideProgressView();
	}

	// ------------------------------------------------------
	// --------显示图片
	// ------------------------------------------------------

	protected void displayImage(ImageView imageView, String url,
			int defaultDrawableId) {
		// Passes the application context; mContext must be non-null here, so this needs the
		// fragment to be attached.
		BitmapModule.displyImage(mContext.getApplicationContext(), imageView,
				url, defaultDrawableId);
	}

	protected void displayImage(ImageView imageView, Uri imageUri,
			int defaultDrawableId) {
		BitmapModule.displyImage(mContext.getApplicationContext(), imageView,
				imageUri, defaultDrawableId);
	}

	// 显示图片 不充满
	protected void displayImageNotFit(ImageView imageView, String url,
			int defaultDrawableId) {
		BitmapModule.displayImageNotFit(mContext.getApplicationContext(),
				imageView, url, defaultDrawableId);
	}

	// 显示图片 不充满
	protected void displayImageNotFit(ImageView imageView, Uri imageUri,
			int defaultDrawableId) {
		BitmapModule.displayImageNotFit(mContext.getApplicationContext(),
				imageView, imageUri, defaultDrawableId);
	}

	// ------------------------------------------------------
	// --------显示Dialog
	// ------------------------------------------------------

	protected void showLoadingDialog(String message) {
		// Any dialog still showing is dismissed first, so loadingDialog only refers to the newest
		// one.
		dismissLoadingDialog();
		loadingDialog = FrameDialogManager.showLoadingDialog(mContext, message);
	}

	protected void dismissLoadingDialog() {
		// loadingDialog stays referenced after dismissal, and the isShowing check makes repeated
		// calls harmless.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	// ------------------------------------------------------
	// --------发送请求
	// ------------------------------------------------------

	protected void sendGetRequest(String url, RequestParams params,
			HttpCallBack httpCallBack, boolean showProgressDialog) {
		// A URL missing from the map counts as not requesting. Example: a second call with the
		// same url while the first is in flight reads true and returns without sending and without
		// showing any progress.
		boolean isContained = mIsRequesting.get(url) == null ? false
				: mIsRequesting.get(url);
		if (!isContained) {
			mIsRequesting.put(url, true);
			httpCallBack.setRequestUrl(url);
			beforeRequest(showProgressDialog);
			HttpModule.get(mContext, url, params, httpCallBack);
		}
	}

	/**
	 * Same per-URL guard as sendGetRequest, but a dialog showing message takes the place of the
	 * inline progress view.
	 */
	protected void sendGetRequestWithLoadingDialog(String url,
			RequestParams params, HttpCallBack httpCallBack, String message) {
		boolean isContained = mIsRequesting.get(url) == null ? false
				: mIsRequesting.get(url);
		if (!isContained) {
			mIsRequesting.put(url, true);
			httpCallBack.setRequestUrl(url);
			showLoadingDialog(message);
			HttpModule.get(mContext, url, params, httpCallBack);
		}
	}

	/**
	 * POST counterpart of sendGetRequest with the same guard and the same inline progress
	 * handling.
	 */
	protected void sendPostRequest(String url, RequestParams params,
			HttpCallBack httpCallBack, boolean showProgressDialog) {
		boolean isContained = mIsRequesting.get(url) == null ? false
				: mIsRequesting.get(url);
		if (!isContained) {
			mIsRequesting.put(url, true);
			httpCallBack.setRequestUrl(url);
			beforeRequest(showProgressDialog);
			HttpModule.post(mContext, url, params, httpCallBack);
		}
	}

	/**
	 * POST counterpart of sendGetRequestWithLoadingDialog.
	 */
	protected void sendPostRequestWithLoadingDialog(String url,
			RequestParams params, HttpCallBack httpCallBack, String message) {
		boolean isContained = mIsRequesting.get(url) == null ? false
				: mIsRequesting.get(url);
		if (!isContained) {
			mIsRequesting.put(url, true);
			httpCallBack.setRequestUrl(url);
			showLoadingDialog(message);
			HttpModule.post(mContext, url, params, httpCallBack);
		}
	}

	// ------------------------------------------------------
	// --------销毁
	// ------------------------------------------------------

	@Override
	public final void onDestroy() {
		// Resources are released before the superclass call; since this method is final,
		// subclasses extend releaseResources instead.
		releaseResources();
		super.onDestroy();
	}

	@Override
	public void releaseResources() {
		// cancel http request
		HttpModule.cancel(mContext);
		dismissLoadingDialog();
		// Cleared only after HttpModule.cancel has used it.
		mContext = null;
		mInvokeController = null;
		// Only the thread held in thread is reached, so a cache thread replaced by a later
		// readCacheData or writeCacheData call keeps running.
		if (thread != null) {
			if (thread.isAlive()) {
				thread.interrupt();
			}
			thread = null;
		}
		// Dropping queued messages and nulling the handler keeps a pending cache result from
		// reaching finishedReadCacheData after destroy; the cache thread checks for null before
		// sending.
		cacheHandler.removeCallbacksAndMessages(null);
		cacheHandler = null;
		mIsRequesting.clear();
	}

	// ------------------------------------------------------
	// --------缓存
	// ------------------------------------------------------
	@SuppressLint("HandlerLeak")
	private volatile Handler cacheHandler = new Handler() {
		// Runs on the looper of the thread that constructed the fragment, and turns a null read
		// result into an empty string, so finishedReadCacheData never receives null.
		@Override
		public void handleMessage(Message msg) {
			if (msg.obj == null) {
				finishedReadCacheData("");
			} else {
				finishedReadCacheData((String) msg.obj);
			}
		}
	};

	/**
	 * Empty hook that subclasses override to use readCacheData results; it gets an empty string
	 * when the cache returns null, and it is not called at all if the read throws.
	 */
	protected void finishedReadCacheData(String result) {

	}

	/**
	 * 读取缓存的数据
	 * 
	 * @param cacheKey
	 *            缓存的key
	 */
	protected void readCacheData(String cacheKey) {
		// Each call starts a new thread and replaces the reference, so only the latest thread is
		// tracked for interruption.
		thread = new CacheFileThread(cacheKey);
		thread.start();
	}

	/**
	 * 异步写缓存的数据
	 * 
	 * @param cacheKey
	 *            缓存的key
	 */
	protected void writeCacheData(String cacheKey, String cacheValue) {
		// Null or empty values are not written, so they never replace an existing cache entry.
		if (!TextUtils.isEmpty(cacheValue)) {
			thread = new CacheFileThread(cacheKey, cacheValue);
			thread.start();
		}
	}

	private CacheFileThread thread = null;

	/**
	 * Performs one cache operation off the calling thread: a null cacheData means read and post
	 * the result to cacheHandler, otherwise write cacheData under cacheKey; exceptions are
	 * swallowed.
	 */
	private class CacheFileThread extends Thread {
		private String cacheKey = "";
		private String cacheData = null;

		public CacheFileThread(String cacheKey) {
			this.cacheKey = cacheKey;
		}

		public CacheFileThread(String cacheKey, String cacheData) {
			this.cacheKey = cacheKey;
			this.cacheData = cacheData;
		}

		@Override
		public void run() {
			try {
				CacheManager cacheFileManager = CacheManager
						.getCacheFileManager(mContext);
				if (cacheData == null) {
					String jsonString = cacheFileManager.getContent(cacheKey);
					// 发送到主线程读取
					Message msg = Message.obtain();
					msg.obj = jsonString;
					// releaseResources may null the handler while the read runs, and the result is
					// then dropped.
					if (cacheHandler != null)
						cacheHandler.sendMessage(msg);
				} else {
					cacheFileManager.put(cacheKey, cacheData);
				}
			} catch (Exception e) {

			}
		}
	}
}
