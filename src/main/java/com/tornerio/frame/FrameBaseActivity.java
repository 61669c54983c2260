/*
 * Base activity that sets up the window background, action bar, a loading and error layer, and the
 * content views in a fixed order. It also offers helpers for toasts, image loading, HTTP requests
 * and a lazily created Handler. onCreate calls initVariables, which creates the
 * LoadingLayoutModule, and only then setContentView, which needs that module and calls the
 * subclass hooks findViewsById and setContentViewsData. The send and post request methods mark a
 * URL busy in mIsRequesting, and finishedRequest, also reached through invokeController action 1,
 * clears that mark and hides the progress UI. onDestroy releases requests, the dialog and queued
 * messages, then unregisters from ActivityManager.
 */
package com.tornerio.frame;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.tornerio.frame.impl.IHandleHttpRequest;
import com.tornerio.frame.impl.IInitActivity;
import com.tornerio.frame.impl.IInvokeController;
import com.tornerio.frame.module.ActivityManager;
import com.tornerio.frame.module.BitmapModule;
import com.tornerio.frame.module.CommonModule;
import com.tornerio.frame.module.FrameDialogManager;
import com.tornerio.frame.module.LoadingLayoutModule;
import com.tornerio.frame.module.http.HttpCallBack;
import com.tornerio.frame.module.http.HttpModule;
import com.tornerio.frame.util.DisplayUtil;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.util.HashMap;

/**
 * activity基类
 * 
 */
public abstract class FrameBaseActivity extends FragmentActivity implements
		View.OnClickListener, IInitActivity, IInvokeController, IHandleHttpRequest,
		Handler.Callback {

	/**
	 * Value that getActivityBackgroundDrawableResource returns for no custom background, in which
	 * case onCreate paints the window white.
	 */
	protected static final int UNAVAILABLE_ID = -1;

	/** 标题栏 */
	private ActionBar mActionBar = null;
	/** 所有的View都放在这一层上 */
	protected View mContentView = null;

	/** 加载布局 */
	private LoadingLayoutModule loadingLayoutModule = null;

	/**
	 * Created on first use by the message and runnable helpers, with this activity as callback so
	 * messages reach handleMessage.
	 */
	private Handler mHandler = null;

	/** 请求是否正在加载中 */
	protected HashMap<String, Boolean> mIsRequesting = new HashMap<String, Boolean>();

	/** 加载框 */
	private Dialog loadingDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView: initVariables creates loadingLayoutModule, which
		// setContentView uses at once, so an override that skips super throws NullPointerException
		// there.
		initVariables(getIntent());
		int backgroundResId = getActivityBackgroundDrawableResource();
		if (backgroundResId != UNAVAILABLE_ID) {
			getWindow().setBackgroundDrawableResource(backgroundResId);
		} else {
			getWindow().setBackgroundDrawableResource(R.color.white);
		}
		// Goes through the override below, which also builds the loading layer and the subclass
		// content.
		setContentView(R.layout.activity_container);
		// Registered only after the views are built; onDestroy removes it again.
		ActivityManager.getInstance().addActivity(this);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// android.R.id.content is the frame holding activity_container; the loading layer and any
		// content layout attach to it.
		ViewGroup containerGroup = (ViewGroup) findViewById(android.R.id.content);
		loadingLayoutModule.findView(containerGroup);
		// Three paths: a single-fragment activity only gets setContentViewsData with a null view;
		// otherwise a non-zero getContentLayoutId is inflated into the container, and zero uses
		// the container's existing views.
		if (!whetherActivityOnlySingleFragment()) {
			int contentLayoutId = getContentLayoutId();
			if (contentLayoutId != 0) {
				// With attachToRoot true, inflate returns the root, so mContentView is
				// containerGroup here too and findViewsById searches the whole content frame.
				mContentView = getLayoutInflater().inflate(contentLayoutId,
						containerGroup, true);
				findViewsById(mContentView);
				setContentViewsData(mContentView, getIntent());
			} else {
				mContentView = containerGroup;
				findViewsById(containerGroup);
				setContentViewsData(containerGroup, getIntent());
			}
		} else {
			setContentViewsData(null, getIntent());
		}
	}

	@Override
	public boolean whetherActivityOnlySingleFragment() {
		return false;
	}

	@Override
	public void initVariables(Intent intent) {
		// Built here because onCreate calls this before setContentView, which needs the module.
		loadingLayoutModule = new LoadingLayoutModule(this, this);
		// getActionBar can return null for themes without an action bar; each method that uses
		// mActionBar checks for that.
		mActionBar = getActionBar();
		boolean whetherShowActionbar = whetherShowActionbar();
		setActionbarVisibility(whetherShowActionbar);
	}

	/**
	 * 因为actionbar可以自定义，所以就让子类设置视图并处理事件
	 * 
	 * @param actionbarView
	 */
	protected void setActionBarView(View actionbarView) {
		// Title, logo and home are hidden so only the custom view shows, full width and 48 dp tall
		// in pixels, for example 144 px at density 3.
		if (mActionBar != null) {
			mActionBar.setDisplayHomeAsUpEnabled(false);
			mActionBar.setDisplayUseLogoEnabled(false);
			mActionBar.setDisplayShowHomeEnabled(false);
			mActionBar.setDisplayShowTitleEnabled(false);
			mActionBar.setDisplayShowCustomEnabled(true);
			int height = (int) DisplayUtil.dp2px(this, 48);
			mActionBar.setCustomView(actionbarView, new ActionBar.LayoutParams(
					ActionBar.LayoutParams.MATCH_PARENT, height));
		}
	}

	@Override
	public boolean whetherShowActionbar() {
		return true;
	}

	@Override
	protected void onDestroy() {
		// Resources are released before unregistering from ActivityManager and before the
		// framework's own teardown.
		releaseResources();
		ActivityManager.getInstance().removeActivity(this);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * 设置是否显示actionbar
	 * 
	 * @param visiable
	 */
	public final void setActionbarVisibility(boolean visiable) {
		if (mActionBar == null) {
			return;
		}
		if (visiable) {
			mActionBar.show();
		} else {
			mActionBar.hide();
		}
	}

	/**
	 * 显示加载进度条
	 */
	protected final void showProgressView() {
		loadingLayoutModule.showProgressView();
	}

	/**
	 * 显示加载进度条
	 */
	protected final void showProgressView(String text) {
		loadingLayoutModule.showProgressView(text);
	}

	/**
	 * 隐藏进度条
	 */
	protected final void hideProgressView() {
		loadingLayoutModule.hideProgressView();
	}

	/**
	 * 显示网络错误
	 */
	protected final void showNetErrorView() {
		loadingLayoutModule.showNetErrorView();
	}

	/**
	 * 隐藏网络错误
	 */
	protected final void hideNetErrorView() {
		loadingLayoutModule.hideNetErrorView();
	}

	/**
	 * 重新加载按钮
	 */
	protected void onNetErrorBtnClick() {
		hideNetErrorView();
	}

	/**
	 * Dispatches by action code: 0 is the reload button, 1 is a finished request with params[0] a
	 * URL String and params[1] a Boolean, 2 shows the network error, and 3 toasts params[0] as a
	 * String. Other codes do nothing, and null is always returned. Wrong parameter types throw
	 * ClassCastException, and a null params[1] for action 1 throws NullPointerException on
	 * unboxing.
	 */
	@Override
	public Object invokeController(int action, Object... params) {
		switch (action) {
		case 0:
			onNetErrorBtnClick();
			break;
		case 1:
			String url = (String) params[0];
			boolean isOnSuccess = (Boolean) params[1];
			finishedRequest(url, isOnSuccess);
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

	/**
	 * The cast is unchecked and erased, so a wrong expected type fails with ClassCastException at
	 * the caller's assignment, not here.
	 */
	protected <E extends View> E findView(View contentView, int Rid) {
		return (E) contentView.findViewById(Rid);
	}

	protected <E extends View> E findView(int Rid) {
		return (E) findViewById(Rid);
	}

	@Override
	public void showToast(int messageId) {
		showToastMessage(getString(messageId));
	}

	@Override
	public void showToast(String message) {
		showToastMessage(message);
	}

	private void showToastMessage(String message) {
		// The application context lets the toast outlive this activity without holding it.
		Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT)
				.show();
	}

	/**
	 * 准备访问网络
	 */
	public void beforeRequest(boolean isShowProgressView) {
		// With false nothing visible marks the request; the busy flag is set by the caller either
		// way.
		if (isShowProgressView) {
			showProgressView();
		}
	}

	/**
	 * 进度条是否是显示的
	 * 
	 * @return
	 */
	protected final boolean progressViewVisiable() {
		return loadingLayoutModule.progressViewVisiable();
	}

	/**
	 * 加载框是否在加载当中
	 * 
	 * @return
	 */
	protected final boolean loadingDialogIsLoading() {
		// False when no dialog has been shown yet.
		return loadingDialog != null && loadingDialog.isShowing();
	}

	/**
	 * 访问网络完毕
	 * 
	 * @param url
	 * @param onSuccess
	 */
	public void finishedRequest(String url, boolean onSuccess) {
		// Stores false rather than removing the key, so the next send for this URL goes out; both
		// the dialog and the inline progress are hidden, whichever was used.
		mIsRequesting.put(url, false);
		dismissLoadingDialog();
		hideProgressView();
	}

	/**
	 * 加载图片
	 * 
	 * @param imageView
	 * @param imgUrl
	 */
	protected void displayImage(ImageView imageView, String imgUrl,
			int defaultDrawableId) {
		BitmapModule.displyImage(getApplicationContext(), imageView, imgUrl,
				defaultDrawableId);
	}

	/**
	 * 加载图片
	 * 
	 * @param imageView
	 * @param uri
	 */
	protected void displayImage(ImageView imageView, Uri uri,
			int defaultDrawableId) {
		BitmapModule.displyImage(getApplicationContext(), imageView, uri,
				defaultDrawableId);
	}

	/**
	 * 加载资源图片，不进行拉伸，也不进行居中
	 * 
	 * @param imageView
	 * @param resourcesURL
	 */
	protected void displayImageNotFit(ImageView imageView, String resourcesURL,
			int defaultDrawableId) {
		BitmapModule.displayImageNotFit(getApplicationContext(), imageView,
				resourcesURL, defaultDrawableId);
	}

	/**
	 * 加载资源图片，不进行拉伸，也不进行居中
	 * 
	 * @param imageView
	 * @param uri
	 */
	protected void displayImageNotFit(ImageView imageView, Uri uri,
			int defaultDrawableId) {
		BitmapModule.displayImageNotFit(getApplicationContext(), imageView,
				uri, defaultDrawableId);
	}

	/**
	 * 加载图片
	 * 
	 * @param imageView
	 * @param image
	 */
	protected void displayImage(ImageView imageView, File image,
			int defaultDrawableId) {
		BitmapModule.displyImage(getApplicationContext(), imageView, image,
				defaultDrawableId);
	}

	/**
	 * 加载本地图片图片
	 * 
	 * @param imageView
	 * @param image
	 */
	protected void displayImageNotFit(ImageView imageView, File image,
			int defaultDrawableId) {
		// An existing file goes to the Uri overload of the not-fit loader; a null or missing file
		// falls back to displayImage, leaving that case to BitmapModule.
		if (image != null && image.exists()) {
			displayImageNotFit(imageView, Uri.fromFile(image), defaultDrawableId);
		} else {
			displayImage(imageView, image, defaultDrawableId);
		}
	}

	/**
	 * 显示进度框
	 * 
	 * @param message
	 */
	protected void showLoadingDialog(String message) {
		// A dialog still showing is closed first so only one is open; the field then holds the new
		// one.
		dismissLoadingDialog();
		loadingDialog = FrameDialogManager.showLoadingDialog(this, message);
	}

	/**
	 * 关闭进度框
	 */
	protected void dismissLoadingDialog() {
		// Does nothing when no dialog exists or it is already hidden.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * 发送一个get请求
	 * 
	 * @param url
	 * @param httpParams
	 * @param callback
	 * @param showProgress
	 */
	protected void sendGetRequest(String url, RequestParams httpParams,
			HttpCallBack callback, boolean showProgress) {
		// A URL marked true is skipped until finishedRequest clears it, so two quick sends of the
		// same URL produce one request; the key is the URL alone, so a second send with different
		// parameters is skipped too.
		if (mIsRequesting.get(url) == null || mIsRequesting.get(url) == false) {
			// Busy is marked before the request is sent.
			mIsRequesting.put(url, true);
			callback.setRequestUrl(url);
			beforeRequest(showProgress);
			HttpModule.get(this, url, httpParams, callback);
		}
	}

	/**
	 * 发送一个带加载进度框的请求
	 * 
	 * @param url
	 * @param httpParams
	 * @param callback
	 * @param message
	 */
	protected void sendGetRequestWithLoadingDialog(String url,
			RequestParams httpParams, HttpCallBack callback, String message) {
		// Same per-URL guard as sendGetRequest, but a loading dialog replaces the inline progress
		// view.
		if (mIsRequesting.get(url) == null || mIsRequesting.get(url) == false) {
			mIsRequesting.put(url, true);
			callback.setRequestUrl(url);
			showLoadingDialog(message);
			HttpModule.get(this, url, httpParams, callback);
		}
	}

	/**
	 * 发送一个post请求
	 * 
	 * @param url
	 * @param httpParams
	 * @param callback
	 * @param showProgress
	 */
	protected void sendPostRequest(String url, RequestParams httpParams,
			HttpCallBack callback, boolean showProgress) {
		// Same guard and steps as sendGetRequest, sent as POST through HttpModule.
		if (mIsRequesting.get(url) == null || mIsRequesting.get(url) == false) {
			mIsRequesting.put(url, true);
			callback.setRequestUrl(url);
			beforeRequest(showProgress);
			HttpModule.post(this, url, httpParams, callback);
		}
	}

	/**
	 * 发送一个带加载进度框的请求
	 * 
	 * @param url
	 * @param httpParams
	 * @param callback
	 * @param message
	 */
	protected void sendPostRequestWithLoadingDialog(String url,
			RequestParams httpParams, HttpCallBack callback, String message) {
		// POST counterpart of sendGetRequestWithLoadingDialog.
		if (mIsRequesting.get(url) == null || mIsRequesting.get(url) == false) {
			mIsRequesting.put(url, true);
			callback.setRequestUrl(url);
			showLoadingDialog(message);
			HttpModule.post(this, url, httpParams, callback);
		}
	}

	/**
	 * 创建hanlder
	 */
	private void initHandler() {
		// Handler(Callback) binds to the looper of the calling thread, so the first send must
		// happen on the main thread for messages to run there.
		mHandler = new Handler(this);
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Consumes every message without action; subclasses override to handle their own codes.
		return true;
	}

	protected void sendEmptyMessage(int what) {
		// Each sender checks and creates the handler lazily, so none exists until something is
		// first sent or posted.
		if (mHandler == null) {
			initHandler();
		}
		mHandler.sendEmptyMessage(what);
	}

	protected void sendEmptyMessageDelayed(int what, int delayMillis) {
		if (mHandler == null) {
			initHandler();
		}
		mHandler.sendEmptyMessageDelayed(what, delayMillis);
	}

	protected void sendMessage(Message message) {
		if (mHandler == null) {
			initHandler();
		}
		mHandler.sendMessage(message);
	}

	protected void sendMessageDelayed(Message message, int delayMillis) {
		if (mHandler == null) {
			initHandler();
		}
		mHandler.sendMessageDelayed(message, delayMillis);
	}

	protected void postRunnable(Runnable runnable) {
		if (mHandler == null) {
			initHandler();
		}
		mHandler.post(runnable);
	}

	protected void postRunnableDelayed(Runnable runnable, int delayMillis) {
		if (mHandler == null) {
			initHandler();
		}
		mHandler.postDelayed(runnable, delayMillis);
	}

	protected void removeCallbacksAndMessages() {
		if (mHandler != null) {
			// A null token matches everything, so all pending messages and runnables are dropped.
			mHandler.removeCallbacksAndMessages(null);
		}
	}

	protected void printf(String text) {
		if (FrameApplication.DEBUG) {
			Log.e("FrameDebug", "---->" + text);
		}
	}

	protected void printf(int text) {
		if (FrameApplication.DEBUG) {
			// Unlike the String overload, this writes to System.out instead of Log.e.
			System.out.println("--->" + text);
		}
	}

	protected boolean isEmpty(String text) {
		return CommonModule.isEmptyOrNull(text);
	}

	@Override
	public void releaseResources() {
		// Asks HttpModule to cancel for this activity, closes the dialog and drops queued
		// messages, then clears every busy flag.
		HttpModule.cancel(this);
		dismissLoadingDialog();
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
		}
		mIsRequesting.clear();
		// Both fields are null afterwards, so anything that runs later must check them.
		mActionBar = null;
		mContentView = null;
	}

}
