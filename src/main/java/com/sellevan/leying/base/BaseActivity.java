/*
 * Base class for the app's activities: it builds a custom title bar from inflated layouts, keeps
 * references to its left and right buttons, title, right-hand text and divider, and routes their
 * clicks to overridable hooks. The setActionBar helpers inflate a layout, wire it through a
 * setTitleView variant and hand it to setActionBarView. The later setters act on the stored views
 * and do nothing until a title bar has been built. Lifecycle overrides pair Umeng analytics and
 * ViewServer calls, invokeController maps two keys to the loading dialog, and saveImage downloads
 * a picture with Picasso and writes it to a file on a worker thread.
 */
package com.sellevan.leying.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornerio.frame.FrameBaseActivity;
import com.tornerio.frame.module.http.HttpCallBack;
import com.tornerio.frame.util.AndroidUtil;
import com.sellevan.leying.R;
import com.sellevan.leying.utils.ViewServer;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

public abstract class BaseActivity extends FrameBaseActivity {
	private ImageView mBtnLeft = null;
	private ImageView mBtnRight = null;
	private TextView mTvTitle = null;
	private TextView mTvRight = null;
	private View spitLine = null;
	/**
	 * Strong references to pending Picasso targets; Picasso holds targets only weakly, so without
	 * this set a target could be collected before its callback runs. Each target removes itself
	 * once loading succeeds or fails.
	 */
	private final Set<Target> mSaveTargets = new HashSet<Target>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers this window with ViewServer; onDestroy removes it and onResume marks it
		// focused.
		ViewServer.get(this).addWindow(this);
	}
	
	/**
	 * Declared final, so subclasses cannot override it; it removes the window registered in
	 * onCreate.
	 */
	@Override
	protected final void onDestroy() {
		super.onDestroy();
		ViewServer.get(this).removeWindow(this);
	}
	
	@Override
	public boolean whetherShowActionbar() {
		return true;
	}

	@Override
	public int getActivityBackgroundDrawableResource() {
		return R.color.global_background;
	}

    @Override
    protected void onPause() {
        super.onPause();
        // Umeng analytics session tracking; this call and the one in onResume must stay paired.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Marks this activity as the focused ViewServer window each time it comes to the front.
        ViewServer.get(this).setFocusedWindow(this);
    }
	
	/**
	 * 设置带返回按钮的标题栏，点击返回按钮关闭当前activity
	 */
	protected void setActionBarUseBackButton(String titleStr) {

		// Inflated with no parent, then filled in as a red bar with a back icon; passing -1 for
		// the right resource hides the right icon.
		View view = (LayoutInflater.from(this)).inflate(R.layout.view_title,
				null);
		setTitleViewUseBackButton(view, titleStr);
		setActionBarView(view);
	}
	
	protected void setActionBarUseBackButtonWithColor(String titleStr) {
		// Unlike setActionBarUseBackButton, the right button is shown with the selector drawable
		// as its image, and both buttons also get that selector as background.
		View view = (LayoutInflater.from(this)).inflate(R.layout.view_title, null);
		//用自定义方法显示标题栏，并实现默认原型按钮效果
		setTitleView(view, this.getResources().getColor(R.color.red_aunt), R.mipmap.ic_back, titleStr, R.drawable.selector_red_aunt_and_deep_no_shape);
		setActionBarView(view);
		//设置标题栏字色
		setActionBarTitleColor(this.getResources().getColor(R.color.red_aunt));
		//设置标题栏左侧按钮样式
		setActionbarLeftButtonBackGround(R.drawable.selector_red_aunt_and_deep_no_shape);
		//设置标题栏右侧按钮样式
		setActionbarRightButtonBackGround(R.drawable.selector_red_aunt_and_deep_no_shape);
		//去掉标题栏分割线
		setSpitLineGone();
	}

	protected void setActionBarUseBackButtonAndShare(String titleStr){
		View view = (LayoutInflater.from(this)).inflate(R.layout.view_title, null);
		// Same red bar with back icon, plus a share icon on the right whose taps reach
		// onTitleRightBtnClick.
		setTitleViewUseBackButtonAndShare(view, titleStr);
		setActionBarView(view);
	}

	/**
	 * Builds the share bar, then calls setTitleView again on the same view with the selector
	 * drawable as the right resource, so the share icon from the first call is replaced and the
	 * click listeners are attached again; the stored references end up on the same widgets.
	 */
	protected void setTitleViewUseBackButtonAndShareDetail(String titleStr){
		View view = (LayoutInflater.from(this)).inflate(R.layout.view_title, null);
		setTitleViewUseBackButtonAndShare(view,titleStr);
		setActionBarView(view);
		//用自定义方法显示标题栏，并实现默认原型按钮效果
		setTitleView(view, this.getResources().getColor(R.color.red_aunt), R.mipmap.ic_back, titleStr, R.drawable.selector_red_aunt_and_deep_no_shape);
		//设置标题栏字色
		setActionBarTitleColor(this.getResources().getColor(R.color.red_aunt));
		//设置标题栏左侧按钮样式
		setActionbarLeftButtonBackGround(R.drawable.selector_red_aunt_and_deep_no_shape);
		//设置标题栏右侧按钮样式
		setActionbarRightButtonBackGround(R.drawable.selector_red_aunt_and_deep_no_shape);
		//去掉标题栏分割线
		setSpitLineGone();
	}

	protected void setActionBarWithTextRight(String titleStr,String rightStr){
		// Uses a separate layout whose right side is a TextView with id tv_title_right instead of
		// an icon.
		View view = (LayoutInflater.from(this)).inflate(R.layout.view_title_text_right, null);
		setTitleViewWithTextRight(view, titleStr,rightStr);
		setActionBarView(view);
	}
	
	protected void setTitleViewWithTextRight(View titleView, String titleStr,String rightStr) {
		TextView tvTitle = (TextView) findView(titleView, R.id.tv_title);
		tvTitle.setText(titleStr);
		// Stored so setActionBarTitle and setActionBarTitleColor can change it later.
		mTvTitle = tvTitle;

		// The left button keeps whatever image the layout gives it; only its click is wired, and
		// by default that finishes the activity.
		mBtnLeft = (ImageView) findView(titleView, R.id.iv_title_left);
		mBtnLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onTitleLeftBtnClick(v);
			}
		});

		TextView tvRight = (TextView) findView(titleView, R.id.tv_title_right);
		// Stored for the setActionBarBtnRightText setters, which do nothing while this is null.
		mTvRight = tvRight;
		tvRight.setText(rightStr);
		tvRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onTitleRightBtnClick(v);
			}
		});
		
		// This variant leaves mBtnRight unchanged, so the right-icon setters act on a button from
		// an earlier bar, or do nothing if none was built.
		spitLine = findView(titleView, R.id.view_title_line);
	}

	/**
	 * Right resource -1 hides the right icon.
	 */
	protected void setTitleViewUseBackButton(View titleView, String titleStr) {
		setTitleView(titleView, getResources().getColor(R.color.red_aunt),
				R.mipmap.ic_back, titleStr, -1);
	}

	protected void setTitleViewUseBackButtonAndShare(View titleView,String titleStr){
		setTitleView(titleView, getResources().getColor(R.color.red_aunt),
				R.mipmap.ic_back,titleStr,R.mipmap.ic_share_white);
	}

	/**
	 * Null until a setTitleView variant has run.
	 */
	protected View getRightButton(){
		return mBtnRight;
	}

	/**
	 * 自定义的标题栏设置方法，资源id为-1时隐藏对应按钮
	 */
	protected void setTitleView(View titleView, int bgColor, int backResId,
			String titleStr, int rightResId) {
		ImageView ivLeft = (ImageView) findView(titleView, R.id.iv_title_left);
		// -1 means no button: the view is made GONE and gets no listener, but the reference is
		// still stored below, so a later icon setter can make it visible again without a click
		// handler.
		if (backResId != -1) {
			ivLeft.setImageResource(backResId);
			ivLeft.setVisibility(View.VISIBLE);
			ivLeft.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onTitleLeftBtnClick(v);
				}
			});
		} else {
			ivLeft.setVisibility(View.GONE);
		}
		mBtnLeft = ivLeft;

		ImageView ivRight = (ImageView) findView(titleView, R.id.iv_title_right);
		if (rightResId != -1) {
			ivRight.setImageResource(rightResId);
			ivRight.setVisibility(View.VISIBLE);
			ivRight.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onTitleRightBtnClick(v);
				}
			});
		} else {
			ivRight.setVisibility(View.GONE);
		}
		mBtnRight = ivRight;

		TextView tvTitle = (TextView) findView(titleView, R.id.tv_title);
		tvTitle.setText(titleStr);
		mTvTitle = tvTitle;

		// bgColor goes straight to setBackgroundColor, so it must be a resolved color value such
		// as getResources().getColor(...), not a resource id.
		findView(titleView, R.id.layout_title).setBackgroundColor(bgColor);
		
		// Stored so setSpitLineGone can hide the divider later.
		spitLine = findView(titleView, R.id.view_title_line);
	}
	
	protected void setSpitLineGone(){
		// Does nothing before a title bar has been built.
		if(spitLine!=null){
			spitLine.setVisibility(View.GONE);
		}
	}

	/**
	 * The default left action closes the activity; override to intercept back taps from the title
	 * bar.
	 */
	protected void onTitleLeftBtnClick(View v) {
		finish();
	}
	
	/**
	 * The default right action does nothing.
	 */
	protected void onTitleRightBtnClick(View v){}
	
	/**
	 * Each icon or background setter also forces the button VISIBLE, undoing a GONE set by the -1
	 * sentinel.
	 */
	protected final void setActionbarLeftButtonIcon(int resId) {
		if (mBtnLeft != null) {
			mBtnLeft.setImageResource(resId);
			mBtnLeft.setVisibility(View.VISIBLE);
		}
	}
	
	protected final void setActionbarLeftButtonBackGround(int resId){
		if (mBtnLeft != null) {
			mBtnLeft.setBackgroundResource(resId);
			mBtnLeft.setVisibility(View.VISIBLE);
		}
	}

	protected final void setActionbarRightButtonIcon(int resId) {
		if (mBtnRight != null) {
			mBtnRight.setImageResource(resId);
			mBtnRight.setVisibility(View.VISIBLE);
		}
	}
	
	protected final void setActionbarRightButtonBackGround(int resId){
		if (mBtnRight != null) {
			mBtnRight.setBackgroundResource(resId);
			mBtnRight.setVisibility(View.VISIBLE);
		}
	}

	protected final void setActionbarLeftButtonVisibility(int visibility) {
		if (mBtnLeft != null)
			mBtnLeft.setVisibility(visibility);
	}

	protected final void setActionbarRightButtonVisibility(int visibility) {
		if (mBtnRight != null)
			mBtnRight.setVisibility(visibility);
	}

	protected final void setActionBarTitle(String title) {
		if (mTvTitle != null) {
			mTvTitle.setText(title);
		}
	}
	
	protected final void setActionBarBtnRightText(String right){
		if (mTvRight != null) {
			mTvRight.setText(right);
		}
	}
	
	protected final void setActionBarBtnRightTextVisibility(int visibility){
		if (mTvRight != null) {
			mTvRight.setVisibility(visibility);
		}
	}
	
	/**
	 * The value goes to setTextColor, so pass a resolved color, not a resource id.
	 */
	protected final void setActionBarBtnRightTextColor(int resId){
		if(mTvRight !=null){
			mTvRight.setTextColor(resId);
		}
	}

	/**
	 * Overload that takes a string resource id.
	 */
	protected final void setActionBarTitle(int resId) {
		if (mTvTitle != null) {
			mTvTitle.setText(resId);
		}
	}
	
	/**
	 * The value goes to setTextColor; callers pass getResources().getColor(R.color.red_aunt).
	 */
	protected final void setActionBarTitleColor(int resId){
		if(mTvTitle!=null){
			mTvTitle.setTextColor(resId);
		}
	}

	protected final String getTitleText() {
		// Returns null when no title bar has been set.
		return mTvTitle != null ? mTvTitle.getText().toString() : null;
	}

	protected void closeKeyboard() {
		AndroidUtil.closeSoftKeyboard(this);
	}

	@Override
	public Object invokeController(int key, Object... args) {
		// Key 256 shows the loading dialog with args[0] as its message, which must be a String, or
		// a default wait text when there are no args. Key 257 dismisses it, and both return null.
		// Any other key goes to the framework, and its result is returned.
		Object obj = null;
		if (key == 256) {
			if (args != null && args.length > 0) {
				showLoadingDialog((String) args[0]);
			} else {
				showLoadingDialog("请稍后...");
			}
		} else if (key == 257) {
			dismissLoadingDialog();
		} else
			obj = super.invokeController(key, args);
		return obj;
	}
	
	protected void showRequestErrorToast(int error) {
		// Error code 2 shows a network-error toast; every other code, including 0, shows a
		// server-busy toast.
		if (error == 2) {
			showToast("网络出错");
		} else
			showToast("服务器繁忙");
	}

	/**
	 * This and the next three request overrides only delegate to the framework with unchanged
	 * arguments.
	 */
	@Override
	protected void sendGetRequest(String url, RequestParams params,
			HttpCallBack callback, boolean showProgressView) {
		super.sendGetRequest(url, params, callback, showProgressView);
	}

	@Override
	protected void sendGetRequestWithLoadingDialog(String url,
			RequestParams params, HttpCallBack callback, String loadStr) {
		super.sendGetRequestWithLoadingDialog(url, params, callback, loadStr);
	}

	@Override
	protected void sendPostRequest(String url, RequestParams params,
			HttpCallBack callback, boolean showProgressView) {
		super.sendPostRequest(url, params, callback, showProgressView);
	}

	@Override
	protected void sendPostRequestWithLoadingDialog(String url,
			RequestParams params, HttpCallBack callback, String loadStr) {
		super.sendPostRequestWithLoadingDialog(url, params, callback, loadStr);
	}

	/**
	 * 是否拦截计算
	 * 
	 * @return true 拦截 false 不拦截
	 */
	protected boolean shouldInterceptCalculate() {
		// Default is not to intercept; subclasses return true to intercept.
		return false;
	}

    protected void saveImage(String url, File file, FileSaveListener listener) {
        // 创建 target
        Picasso picasso = Picasso.with(this);
        Target target = getTarget(url, file, listener);
        // The target must be added before into(), so it stays reachable while Picasso loads.
        mSaveTargets.add(target);
        picasso.load(url).into(target);
    }

	private Target getTarget(final String url, final File file, final FileSaveListener listener) {
		Target target = new Target() {
			
			@Override
			public void onPrepareLoad(Drawable drawable) {

			}

			@Override
			public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom arg1) {
				// Drops the strong reference first; the bitmap stays reachable through the final
				// parameter captured by the thread.
				mSaveTargets.remove(this);
				// Compression and file I/O run on a new thread, so onFileSave is called on that
				// thread, not on the main thread; UI work in the listener must be posted back.
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							// A null file reports failure without writing anything.
							if (file == null) {
								if (listener != null) {
									listener.onFileSave(false, null);
								}
								return;
							}

							if (!file.getParentFile().exists()) {
								file.getParentFile().mkdirs();
							}
							
							// createNewFile does nothing if the file exists; FileOutputStream then
							// truncates it, so an existing file is overwritten.
							file.createNewFile();
							
							FileOutputStream out = new FileOutputStream(file);
							try {
								// Always JPEG at quality 80, whatever the source format or file
								// extension.
								bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
								out.flush();
							} finally {
								// Closes the stream even if compress or flush throws; the
								// IOException is then handled below.
								out.close();
							}
							
							// The listener hears of success before the media scan is requested.
							if (listener != null) {
								listener.onFileSave(true, file);
							}
							
							// update the gallery
							Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
							// Asks the media scanner to index the new file so it shows up in
							// gallery apps.
							Uri uri = Uri.fromFile(file);
				            scanIntent.setData(uri);
				            BaseActivity.this.sendBroadcast(scanIntent);
							
						} catch (IOException e) {
							// Any IOException from createNewFile through close reports failure
							// with a null file.
							e.printStackTrace();
							if (listener != null) {
								listener.onFileSave(false, null);
							}
						}			
					}
				}).start();
			}
			
			@Override
			public void onBitmapFailed(Drawable drawable) {
				// Releases the strong reference so the target can be collected.
				mSaveTargets.remove(this);

			}
		};
		
		return target;
	}

    /**
     * Callback for saveImage: true with the written file, or false with null.
     */
    public interface FileSaveListener {
        void onFileSave(boolean result, File file);
    }
}
