/*
 * Collects an avatar, a nickname, a gender and a location, uploads the avatar first, and only then
 * posts the profile with the returned image URL. Clicks route through onClick to selectAvatar,
 * selectLocation or onOk. The picked avatar file and the location string are fields shared between
 * the pickers and the save step. onOk checks the avatar, then the nickname, and maps the gender
 * radio to a number before uploading; the upload callback calls saveProfile, whose response
 * handler flags the profile for refresh and closes the screen. Back presses only show a toast, so
 * leaving goes through a successful save.
 */
package com.sellevan.leying.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.tornerio.frame.module.http.HttpCallBack;
import com.tornerio.frame.view.CircleImageView;
import com.sellevan.leying.R;
import com.sellevan.leying.base.BaseActivity;
import com.sellevan.leying.entity.UserEntity;
import com.sellevan.leying.logic.MeProfileRefreshHelper;
import com.sellevan.leying.logic.PhotoHelper;
import com.sellevan.leying.logic.PhotoUploadHelper;
import com.loopj.android.http.RequestParams;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 填写基本资料：选择头像、昵称、性别，上传头像后保存资料
 */
public class RegisterBaseProfileActivity extends BaseActivity
{
	private CircleImageView ivAvatar;
	private TextView        tvLocation;
	private EditText        etNicename;
	private RadioGroup      genderRadioGroup;
	private PhotoHelper     mPhotoHelper;
	/**
	 * Null until the crop callback in selectAvatar sets it; onOk refuses to go on while it is
	 * null.
	 */
	private File avatarFile = null;
	/**
	 * Default shown and sent until LocationSelectActivity returns a non-empty value.
	 */
	private String  location    = "浙江 · 杭州";

	@Override
	public void initVariables(Intent intent)
	{
		super.initVariables(intent);
		// Created before the views so onActivityResult can forward photo results to it.
		mPhotoHelper = new PhotoHelper(this);
	}

	@Override
	public int getContentLayoutId()
	{
		return R.layout.activity_register_base_profile;
	}

	@Override
	public void setContentViewsData(View contentView, Intent intent)
	{
		setActionBarUseBackButton("填写基本资料");
		// The back button is hidden, matching onBackPressed, which does not leave the screen.
		setActionbarLeftButtonVisibility(View.INVISIBLE);
		// At this point avatarFile is still null, so setViews shows the placeholder avatar.
		setViews();
	}

	@Override
	public void findViewsById(View contentView)
	{
		findView(contentView, R.id.btn_ok).setOnClickListener(this);

		ivAvatar = findView(contentView, R.id.iv_avatar);
		tvLocation = findView(contentView, R.id.tv_location);
		etNicename = findView(contentView, R.id.et_nicename);
		genderRadioGroup = findView(contentView, R.id.rg_gender);

		ivAvatar.setOnClickListener(this);
		tvLocation.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.iv_avatar:
				selectAvatar();
				break;
			case R.id.tv_location:
				selectLocation();
				break;

			case R.id.btn_ok:
				onOk();
				break;
		}
	}

	private void onOk()
	{
		if(avatarFile == null || TextUtils.isEmpty(avatarFile.getAbsolutePath()))
		{
			showToast("请选择头像");
			return;
		}

		final String nicename = etNicename.getText().toString().trim();
		if(TextUtils.isEmpty(nicename))
		{
			showToast("请填写昵称");
			return;
		}
		// getCheckedRadioButtonId gives -1 when nothing is checked, which falls through to gender
		// 0; female maps to 2 and male to 1.
		int genderId = genderRadioGroup.getCheckedRadioButtonId();
		final int gender;
		if(genderId == R.id.radio_female)
		{
			gender = 2;
		}
		else if(genderId == R.id.radio_male)
		{
			gender = 1;
		}
		else
		{
			gender = 0;
		}
		uploadAvatar(nicename, gender, avatarFile);
	}

	private void uploadAvatar(final String nicename, final int gender, final File avatar)
	{
		// On a failed upload nothing is saved and only a toast shows; the user can press OK again
		// to retry the whole chain.
		PhotoUploadHelper uploadHelper = new PhotoUploadHelper(this, new PhotoUploadHelper.UploadImageListener()
		{
			@Override
			public void onUploadFinished(boolean success, String url)
			{
				if(success)
				{
					saveProfile(nicename, gender, url);
				}
				else
				{
					showToast("保存资料失败");
				}
			}
		});
		uploadHelper.upload(avatar, true);
	}

	private void saveProfile(String nicename, int gender, String avatarUrl)
	{
		RequestParams requestParams = new RequestParams();
		// UserEntity adds its fixed params to the request before the profile fields are put.
		UserEntity.addFixedParams(requestParams);
		requestParams.put("nicename", nicename);
		requestParams.put("gender", gender);
		// identity, category, subCategory and tag come from the extras of the intent that launched
		// this screen; a missing extra yields null.
		requestParams.put("identity", getIntent().getStringExtra("identity"));
		requestParams.put("avatar", avatarUrl);
		requestParams.put("location", location);
		requestParams.put("category", getIntent().getStringExtra("category"));
		requestParams.put("subCategory", getIntent().getStringExtra("subCategory"));
		requestParams.put("tag", getIntent().getStringExtra("tag"));
		sendPostRequestWithLoadingDialog("https://api.backend.example/index.php/api/api/modifybaseprofile", requestParams, saveProfileCallBack, "正在保存资料");
	}
	private HttpCallBack saveProfileCallBack = new HttpCallBack(this)
	{
		@Override
		protected void handleSuccess(JSONObject object, String message) throws JSONException
		{
			showToast(message);
			// Sets a static flag on MeProfileRefreshHelper before closing, so code that reads it
			// can reload the person data.
			MeProfileRefreshHelper.shouldRefreshPersonMessage = true;
			finish();
		}

		@Override
		protected void wrongCode(int code, String msg)
		{
			showToast(msg);
		}
	};


	private void selectAvatar()
	{
		// The listener gets the cropped file, stores it in avatarFile for onOk and previews it in
		// ivAvatar.
		mPhotoHelper.requestPhotoWithCrop(new PhotoHelper.OnPhotoFinishedListener()
		{
			@Override
			public void onPhotoFinished(File filePath)
			{
				printf("选择头像.  path = " + filePath.getAbsolutePath());
				avatarFile = filePath;
				displayImage(ivAvatar, filePath, R.mipmap.ic_user_person);
			}
		}, 1025, null, 180, 180);
	}

	private void selectLocation()
	{
		Intent intent = new Intent(this, LocationSelectActivity.class);
		intent.putExtra("location", location);
		// The same request code 0x10 is matched in onActivityResult to take the picked location.
		startActivityForResult(intent, 0x10);
	}

	private void setViews()
	{
		displayImage(ivAvatar, avatarFile, R.mipmap.ic_user_person);
		tvLocation.setText(location);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Each result goes to the PhotoHelper first so its pick and crop requests complete; the
		// location request is then checked separately.
		if (mPhotoHelper != null)
		{
			mPhotoHelper.onActivityResult(requestCode, resultCode, data);
		}
		if(requestCode == 0x10 && resultCode == RESULT_OK && data != null)
		{
			String tempLocation = data.getStringExtra("location");
			// An empty or missing location leaves the previous value and label unchanged.
			if(!TextUtils.isEmpty(tempLocation))
			{
				location = tempLocation;
				tvLocation.setText(location);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed()
	{
		// super is not called, so the system back key shows this toast instead of closing the
		// screen.
		showToast("请填写资料");
	}
}
