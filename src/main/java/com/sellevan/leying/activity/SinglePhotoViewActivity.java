/*
 * Shows one image full screen with zoom and pan, taken from a local file or a remote URL depending
 * on the isFile extra; both sources travel in the url extra built by getIntent. initVariables
 * picks the source before the views are filled, and setContentViewsData shows the image with the
 * save button only for URL images. Tapping the image or the back button closes with a
 * fade-and-scale exit, and saving downloads the URL into the external app directory, reporting the
 * result in a toast.
 */
package com.sellevan.leying.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;

import com.sellevan.leying.R;
import com.sellevan.leying.base.BaseActivity;
import com.sellevan.leying.utils.FileUtil;
import com.sellevan.leying.utils.StringUtils;

import java.io.File;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 显示单个的图片，支持缩放，平移操作。
 */
public class SinglePhotoViewActivity extends BaseActivity implements View.OnClickListener, PhotoViewAttacher.OnViewTapListener
{
	private PhotoView photoView;
	private ImageButton btnBack;
	private ImageButton btnSave;
	private File file;
	private String url;
	boolean isFile = false;

	@Override
	public boolean whetherShowActionbar()
	{
		return false;
	}

	@Override
	public void initVariables(Intent intent)
	{
		// The source fields are filled before super.initVariables runs; isFile decides whether
		// file or url is set.
		isFile = intent.getBooleanExtra("isFile", false);
		if (isFile)
		{
			file = new File(intent.getStringExtra("url"));
		} else
		{
			url = intent.getStringExtra("url");
		}
		super.initVariables(intent);
	}

	/**
	 * Builds the launch intent; the url extra holds a file path when isFile is true.
	 */
	public static Intent getIntent(Context context, String url, boolean isFile)
	{
		Intent intent = new Intent(context, SinglePhotoViewActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("isFile", isFile);

		return intent;
	}

	@Override
	public int getContentLayoutId()
	{
		return R.layout.activity_single_photo_view;
	}

	@Override
	public void setContentViewsData(View contentView, Intent intent)
	{
		if (isFile)
		{
			displayImageNotFit(photoView, file, R.drawable.bg_default_image);
			// Save is hidden for local files, so savePhoto is reached only when url is set.
			btnSave.setVisibility(View.GONE);
		} else
		{
			displayImageNotFit(photoView, url, R.drawable.bg_default_image);
			btnSave.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void findViewsById(View contentView)
	{
		btnBack = findView(contentView, R.id.single_photo_back_btn);
		photoView = findView(contentView, R.id.single_photo_image_view);
		btnSave = findView(contentView, R.id.btn_save);

		btnBack.setOnClickListener(this);
		photoView.setOnViewTapListener(this);
		btnSave.setOnClickListener(this);
	}

	@Override
	public void onViewTap(View view, float x, float y)
	{
		// A single tap anywhere on the image closes the screen like the back button.
		onBackPressed();
	}

	@Override
	public void onClick(View v)
	{
		if (v.getId() == R.id.single_photo_back_btn)
		{
			onBackPressed();
		}
		// Matched by reference to btnSave, in a separate check from the back button's id test.
		if (v == btnSave)
		{
			savePhoto(url);
		}
	}

	@Override
	public void onBackPressed()
	{
		finish();
		// Runs after finish so the exit uses the no-change and fade-scale animations instead of
		// the default.
		overridePendingTransition(R.anim.activity_no_change, R.anim.activity_fade_scale_exit);
	}

	private void savePhoto(String url)
	{
		// The file is named from what StringUtils.getUrlLastName returns for the url plus ".jpg",
		// placed in FileUtil.getExternalAppDir().
		String fileName = StringUtils.getUrlLastName(url) + ".jpg";
		saveImage(url, new File(FileUtil.getExternalAppDir(), fileName), new FileSaveListener()
		{
			@Override
			public void onFileSave(final boolean success, final File file)
			{
				// Toasts go through runOnUiThread so the save listener can be called from any
				// thread.
				runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						if (success)
						{
							showToast("图片已保存到: " + file.getAbsolutePath());
						} else
						{
							showToast("保存图片失败");
						}
						printf("file  = " + String.valueOf(file));
					}
				});
			}
		});
	}
}
