/*
 * Collects identity-verification material: a name and a card or licence number typed into edit
 * dialogs, and three to five photos picked through PhotoHelper. Once login is confirmed, the
 * user's profile chooses personal or company mode, which sets isPersonal and the label texts. Each
 * clickable row opens either an edit dialog or a photo request; the photo callback stores the File
 * in its field and shows a preview. The right title button checks the inputs in a fixed order.
 * suploadFilesve then uploads the photos and, on success, adds their URLs by position to the
 * params before save posts them; saveCallBack closes the screen once the user confirms.
 */
package com.sellevan.leying.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornerio.frame.module.http.HttpCallBack;
import com.sellevan.leying.R;
import com.sellevan.leying.base.BaseActivity;
import com.sellevan.leying.dialog.DialogManager;
import com.sellevan.leying.entity.UserEntity;
import com.sellevan.leying.logic.LoginHelper;
import com.sellevan.leying.logic.PhotoHelper;
import com.sellevan.leying.logic.PhotoUploadHelper;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthenticationApplyActivity extends BaseActivity {

	/**
	 * Starts in personal mode until privateApply or companyApply runs. It picks the dialog titles
	 * and decides whether the business licence and proxy photos are required on submit.
	 */
	private boolean isPersonal = true;

	/**
	 * Each file is null until a photo is picked, and a later non-null pick replaces it. Submission
	 * requires each required file to be non-null and still present on disk.
	 */
	private File fileCardA, fileCardB, fileCardHold, fileBusinessLicense,
			fileProxy;

	private TextView tvHint, tvName, tvCardNumber, tvNameHint, tvCardNumberHint;
	private ImageView ivCardA, ivCardB, ivCardHold, ivBusinessLicense, ivProxy;
	private View businessWrapper, proxyWrapper;

	private PhotoHelper photoHelper;

	@Override
	public void initVariables(Intent intent) {
		super.initVariables(intent);
		// A single helper serves every photo row, and onActivityResult forwards results to this
		// same instance.
		photoHelper = new PhotoHelper(this);
	}

	@Override
	public int getContentLayoutId() {
		return R.layout.activity_authentication_apply;
	}

	@Override
	public void findViewsById(View contentView) {
		tvHint = (TextView) findView(contentView, R.id.tv_hint);
		tvName = (TextView) findView(contentView, R.id.tv_name);
		tvNameHint = (TextView) findView(contentView, R.id.tv_name_hint);
		tvCardNumber = (TextView) findView(contentView, R.id.tv_number);
		tvCardNumberHint = (TextView) findView(contentView, R.id.tv_card_number_hint);

		ivCardA = (ImageView) findView(contentView, R.id.iv_card_A);
		ivCardB = (ImageView) findView(contentView, R.id.iv_card_B);
		ivCardHold = (ImageView) findView(contentView, R.id.iv_card_hold);
		ivBusinessLicense = (ImageView) findView(contentView, R.id.iv_business_license);
		ivProxy = (ImageView) findView(contentView, R.id.iv_proxy);

		businessWrapper = findView(contentView, R.id.business_license_wrapper);
		proxyWrapper = findView(contentView, R.id.proxy_wrapper);

		findView(contentView, R.id.name_wrapper).setOnClickListener(this);
		findView(contentView, R.id.card_number_wrapper).setOnClickListener(this);
		findView(contentView, R.id.card_A_wrapper).setOnClickListener(this);
		findView(contentView, R.id.card_B_wrapper).setOnClickListener(this);
		findView(contentView, R.id.card_hold_wrapper).setOnClickListener(this);
		findView(contentView, R.id.business_license_wrapper).setOnClickListener(this);
		findView(contentView, R.id.proxy_wrapper).setOnClickListener(this);
		findView(contentView, R.id.tv_identify_card_zhengmian).setOnClickListener(this);
		findView(contentView, R.id.tv_identify_card_fanmianzhao).setOnClickListener(this);
		findView(contentView, R.id.tv_identify_card_shouchi).setOnClickListener(this);
		findView(contentView, R.id.business_license_example).setOnClickListener(this);
		findView(contentView, R.id.tv_proxy_example).setOnClickListener(this);

		findView(contentView, R.id.name_wrapper).setOnClickListener(this);
	}

	@Override
	public void setContentViewsData(View contentView, Intent intent) {
		setActionBarWithTextRight("申请身份认证", "提交");
		// Without a login the form stays empty, and the only action offered is an info dialog
		// whose confirm button closes the activity.
		if (LoginHelper.getInstance().isLogined()) {
			checkIdentity();
		} else {
			DialogManager.showInfoDialog(this, null, "请先登录", new DialogManager.DialogConfirmListener() {
				@Override
				public void onConfirmBtnClick(String text) {
					finish();
				}
			});
		}
	}

	private void checkIdentity() {
		// Assumes the logged-in user entity and its profile are non-null.
		UserEntity userEntity = LoginHelper.getInstance().getUserEntity();
		// Artists always get the personal form. Photo and activity profiles choose by
		// isNaturePersonal, and any other profile falls back to the personal form.
		if (userEntity.profile.isArtist()) {
			privateApply();
		} else if (userEntity.profile.isPhoto()) {
			if (userEntity.profile.isNaturePersonal()) {
				privateApply();
			} else {
				companyApply();
			}
		} else if (userEntity.profile.isActivity()) {
			if (userEntity.profile.isNaturePersonal()) {
				privateApply();
			} else {
				companyApply();
			}
		} else {
			privateApply();
		}
	}

	private void privateApply() {
		isPersonal = true;
		tvHint.setText("申请身份认证需要提供 身份证正、反面照和手持身份证照");
		tvNameHint.setText("姓名");
		tvCardNumberHint.setText("身份证号码");

		// Hides the licence and proxy rows, whose photos are not required in personal mode.
		businessWrapper.setVisibility(View.GONE);
		proxyWrapper.setVisibility(View.GONE);
	}

	private void companyApply() {
		// Switches the labels to company name and licence number; on submit, the licence and proxy
		// photos also become required.
		isPersonal = false;
		tvHint.setText("申请身份认证需要提供 身份证正、反面照手持身份证照、营业执照和委托书");
		tvNameHint.setText("公司名称");
		tvCardNumberHint.setText("营业执照编号");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.name_wrapper:
			// The dialog title follows the current mode, and 1000 is passed to DialogManager
			// unchanged. The confirmed text goes into tvName, which is what submission reads back.
			DialogManager.showDialogEditText(this, isPersonal ? "姓名" : "公司名称", null, 1000,
					new DialogManager.DialogConfirmListener() {
						@Override
						public void onConfirmBtnClick(String text) {
							tvName.setText(text);
						}
					});
			break;
		case R.id.card_number_wrapper:
			DialogManager.showDialogEditText(this, isPersonal ? "身份证号" : "营业执照编号", null,
					1000, new DialogManager.DialogConfirmListener() {
						@Override
						public void onConfirmBtnClick(String text) {
							tvCardNumber.setText(text);
						}
					});
			break;

		// Every photo row follows this pattern: a null result leaves the previous file and preview
		// untouched, and a non-null one replaces both. The value 1025 is passed to requestPhoto
		// unchanged.
		case R.id.card_A_wrapper:
			photoHelper.requestPhoto(new PhotoHelper.OnPhotoFinishedListener() {
				@Override
				public void onPhotoFinished(File filePath) {
					if (null != filePath) {
						fileCardA = filePath;
						displayImageNotFit(ivCardA, filePath, R.drawable.bg_default_image);
					}
				}
			}, 1025);
			break;
		case R.id.tv_identify_card_zhengmian:
			// Each example row opens the same sample image in SinglePhotoViewActivity with false
			// as the flag.
			startActivity(SinglePhotoViewActivity.getIntent(this,
					"http://img.sample-app.example/shenfenzheng.jpg", false));
			break;
		case R.id.card_B_wrapper:
			photoHelper.requestPhoto(new PhotoHelper.OnPhotoFinishedListener() {
				@Override
				public void onPhotoFinished(File filePath) {
					if (null != filePath) {
						fileCardB = filePath;
						displayImageNotFit(ivCardB, filePath, R.drawable.bg_default_image);
					}
				}
			}, 1025);
			break;
		case R.id.tv_identify_card_fanmianzhao:
			startActivity(SinglePhotoViewActivity.getIntent(this,
					"http://img.sample-app.example/shenfenzheng.jpg", false));
			break;
		case R.id.card_hold_wrapper:
			photoHelper.requestPhoto(new PhotoHelper.OnPhotoFinishedListener() {
				@Override
				public void onPhotoFinished(File filePath) {
					if (null != filePath) {
						fileCardHold = filePath;
						displayImageNotFit(ivCardHold, filePath, R.drawable.bg_default_image);
					}
				}
			}, 1025);
			break;
		case R.id.tv_identify_card_shouchi:
			startActivity(SinglePhotoViewActivity.getIntent(this,
					"http://img.sample-app.example/shenfenzheng.jpg", false));
			break;
		case R.id.business_license_wrapper:
			photoHelper.requestPhoto(new PhotoHelper.OnPhotoFinishedListener() {
				@Override
				public void onPhotoFinished(File filePath) {
					if (null != filePath) {
						fileBusinessLicense = filePath;
						displayImageNotFit(ivBusinessLicense, filePath, R.drawable.bg_default_image);
					}
				}
			}, 1025);
			break;
		case R.id.business_license_example:
			startActivity(SinglePhotoViewActivity.getIntent(this,
					"http://img.sample-app.example/shenfenzheng.jpg", false));
			break;

		case R.id.proxy_wrapper:
			photoHelper.requestPhoto(new PhotoHelper.OnPhotoFinishedListener() {
				@Override
				public void onPhotoFinished(File filePath) {
					if (null != filePath) {
						fileProxy = filePath;
						displayImageNotFit(ivProxy, filePath, R.drawable.bg_default_image);
					}
				}
			}, 1025);
			break;
		case R.id.tv_proxy_example:
			startActivity(SinglePhotoViewActivity.getIntent(this,
					"http://img.sample-app.example/shenfenzheng.jpg", false));
			break;
		}
	}

	@Override
	protected void onTitleRightBtnClick(View view) {
		// The text is trimmed, so a value made only of whitespace counts as empty.
		String name = tvName.getText().toString().trim();
		String cardNumber = tvCardNumber.getText().toString().trim();
		// Only the first failing check shows a toast. For example, if the name and the back photo
		// are both missing, only the name message appears.
		if (isEmpty(name)) {
			showToast("请填写名称");
		} else if (isEmpty(cardNumber)) {
			showToast("请填写证件号码");
		} else if (!isFileExist(fileCardA)) {
			showToast("请选择身份证正面照");
		} else if (!isFileExist(fileCardB)) {
			showToast("请选择身份证反面照");
		} else if (!isFileExist(fileCardHold)) {
			showToast("请选择手持身份证照");
		} else if (!isPersonal && !isFileExist(fileBusinessLicense)) {
			showToast("请选择营业执照");
		} else if (!isPersonal && !isFileExist(fileProxy)) {
			showToast("请选择委托书");
		} else {
			// Name and number go in now; the photo URLs are added only after the upload succeeds.
			RequestParams params = new RequestParams();
			params.put("name", name);
			params.put("identityNumber", cardNumber);

			suploadFilesve(params);
		}
	}

	/**
	 * 上传图片文件，包括身份证照片
	 */
	private void suploadFilesve(final RequestParams params) {
		// The fixed params are added before the upload, so the params object later handed to save
		// already carries them.
		UserEntity.addFixedParams(params);
		// Order matters because the callback reads URLs by index: front, back and handheld are 0,
		// 1 and 2, and the licence and proxy follow when present.
		List<File> files = new ArrayList<File>();
		files.add(fileCardA);
		files.add(fileCardB);
		files.add(fileCardHold);
		// Optional files are uploaded only if they exist on disk.
		if (isFileExist(fileBusinessLicense)) {
			files.add(fileBusinessLicense);
		}
		if (isFileExist(fileProxy)) {
			files.add(fileProxy);
		}
		new PhotoUploadHelper(this, new PhotoUploadHelper.UploadMultiPhotoListener() {
			@Override
			public void onUploadFinished(boolean success, List<String> urls) {
				if (success) {
					// Assumes at least three URLs came back, one for each required card photo.
					params.put("identityCardA", urls.get(0));
					params.put("identityCardB", urls.get(1));
					params.put("identityCardHold", urls.get(2));
					// Indexes 3 and 4 are read only when five or more URLs exist. If one URL comes
					// back per file, a personal upload of three files sets only the three card
					// fields.
					if (urls.size() >= 5) {
						params.put("businessLicense", urls.get(3));
						params.put("proxy", urls.get(4));
					}
					save(params);
				} else {
					// On upload failure nothing is posted and the form stays as filled in.
					showToast("上传图片失败");
				}
			}
		}).upload(files, true);
	}

	private void save(RequestParams params) {
		// Posts all collected params behind a loading dialog and routes the response to
		// saveCallBack.
		sendPostRequestWithLoadingDialog("https://api.sample-app.example/index.php/api/artist/authentication", params,
				saveCallBack, "正在提交");
	}

	/**
	 * Created as a field bound to this activity; on success it shows a confirm dialog whose button
	 * finishes the screen.
	 */
	private HttpCallBack saveCallBack = new HttpCallBack(this) {

		@Override
		protected void handleSuccess(JSONObject object, String message) throws JSONException {
			DialogManager.showInfoDialog(AuthenticationApplyActivity.this, null, "已提交成功, 请等待审核!", new DialogManager.DialogConfirmListener() {
				@Override
				public void onConfirmBtnClick(String text) {
					finish();
				}
			});
		}

		@Override
		protected void wrongCode(int code, String msg) {
			// Shows the server's message for a non-success code and also logs it.
			showToast(msg);
			printf(msg);
		}

		@Override
		protected void requestOccurError(int tag) {
			// A request failure gives only a generic network-error toast, and the form stays open
			// for another try.
			showToast("网络错误");
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The photo helper gets the result first, and the base class is called afterwards.
		photoHelper.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	private boolean isFileExist(File file) {
		// Null-safe; it also returns false if the picked file was deleted after selection.
		return file != null && file.exists();
	}

}
