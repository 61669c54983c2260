/*
 * Uploads a new video with a description, or edits or deletes an existing one. Whether a
 * serialized "video" extra is present sets the mode. The mode then drives the title text, which
 * controls are hidden, and what the right title button does. In new mode a picked file is
 * previewed in the player and sent through VideoUploadHelper, and the returned URL is then posted
 * with the description. Edit mode posts only the description, and delete posts the id after a
 * confirmation. All three requests share one callback that shows the server message and closes on
 * success, and finish cancels any upload and stops playback.
 */
package com.sellevan.leying.activity;

import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornerio.frame.module.http.HttpCallBack;
import com.sellevan.leying.R;
import com.sellevan.leying.base.BaseActivity;
import com.sellevan.leying.dialog.DialogManager;
import com.sellevan.leying.entity.PhotoVideoEntity;
import com.sellevan.leying.entity.UserEntity;
import com.sellevan.leying.logic.VideoUploadHelper;
import com.sellevan.leying.utils.FileUtil;
import com.sellevan.leying.views.videoplayer.OtherMediaController;
import com.loopj.android.http.RequestParams;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.widget.PLVideoView;

import java.io.File;

import net.alhazmy13.mediapicker.Video.VideoPicker;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoEditActivity extends BaseActivity {

	private PLVideoView mVideoView;

	private View videoWrapper;
	private Button btnSelect;
	private TextView tvPathHint;

	private EditText etDescription;
	private Button btnDelete;

	private OtherMediaController mediaController;

	private File selectedVideoFile;

	private int currentMode = MODE_NEW;

	private PhotoVideoEntity videoEntity;

	private View fileHint;

	private View selectWrapper;

	private VideoUploadHelper videoUploadHelper;

	public static final int MODE_NEW = 1;
	public static final int MODE_EDIT = 2;
	/**
	 * Shared by save, modify and delete. Success always returns RESULT_OK and finishes; a wrong
	 * code only shows the message and leaves the screen open.
	 */
	private HttpCallBack saveHttpCallBack = new HttpCallBack(this) {

		@Override
		protected void handleSuccess(JSONObject jsonObject, String msg)
				throws JSONException {
			showToast(msg);
			setResult(RESULT_OK);
			finish();
		}

		@Override
		protected void wrongCode(int code, String msg) {
			showToast(msg);
		}
	};

	@Override
	public void initVariables(Intent intent) {
		super.initVariables(intent);

		// Without the extra a fresh entity is created, so videoEntity is never null after this
		// method.
		videoEntity = (PhotoVideoEntity) intent.getSerializableExtra("video");
		if (videoEntity != null) {
			currentMode = MODE_EDIT;
		} else {
			videoEntity = new PhotoVideoEntity(1);
			currentMode = MODE_NEW;
		}
	}

	@Override
	public int getContentLayoutId() {
		return R.layout.activity_video_edit;
	}

	@Override
	public void setContentViewsData(View contentView, Intent intent) {
		setActionBarWithTextRight(isEditMode() ? "修改视频" : "上传视频",
				isEditMode() ? "保存" : "上传");

		initLayout((RelativeLayout) findView(contentView,
				R.id.wrapper_video_player));
		initPlayer();

		initViews();

		playVideoIfHas();
	}

	private void playVideoIfHas() {
		// Only edit mode loads a video here, and only when the stored entity has a URL; new mode
		// waits for the user to pick a file.
		if (isEditMode() && !isEmpty(videoEntity.videoUrl)) {
			onVideoPrepare(videoEntity.videoUrl);
		}

	}

	private void initViews() {
		// Edit mode cannot replace the file, so the picker and file hint are hidden; new mode has
		// nothing to delete, so the delete button is hidden.
		if (isEditMode()) {
			fileHint.setVisibility(View.GONE);
			selectWrapper.setVisibility(View.GONE);

			etDescription.setText(videoEntity.description);
		} else {
			btnDelete.setVisibility(View.GONE);
		}
	}

	@Override
	public void findViewsById(View contentView) {
		selectWrapper = findView(contentView, R.id.select_wrapper);
		videoWrapper = findView(contentView, R.id.video_wrapper);
		btnSelect = (Button) findView(contentView, R.id.btn_select);
		tvPathHint = (TextView) findView(contentView, R.id.tv_path_hint);
		etDescription = (EditText) findView(contentView, R.id.et_description);
		mVideoView = (PLVideoView) findView(contentView, R.id.video_player);

		fileHint = findView(contentView, R.id.tv_file_hint);
		btnDelete = (Button) findView(contentView, R.id.btn_delete);

		// set listeners
		btnSelect.setOnClickListener(this);
		btnDelete.setOnClickListener(this);
	}

	@SuppressWarnings("deprecation")
	private void initLayout(RelativeLayout videoWrapper) {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		// Keeps a 640:360 frame at full screen width using integer division: a width of 1080 gives
		// 1080 * 360 / 640 = 607.
		int height = width * 360 / 640;
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				width, height);
		videoWrapper.setLayoutParams(layoutParams);
	}

	private void initPlayer() {

		mediaController = new OtherMediaController(this);
		mVideoView.setMediaController(mediaController);

		// The controller and the view are linked both ways, so the controls drive this player and
		// are anchored over it.
		mediaController.setMediaPlayer(mVideoView);
		mediaController.setAnchorView(mVideoView);

	}

	/**
	 * Used both for a remote URL in edit mode and for a local path after picking a file; a
	 * completion toast is shown each time playback ends.
	 */
	private void onVideoPrepare(String path) {
		mVideoView.setVideoPath(path);
		mVideoView
				.setOnPreparedListener(new PLMediaPlayer.OnPreparedListener() {

					@Override
					public void onPrepared(PLMediaPlayer mp) {
						mVideoView.getDuration();
					}
				});
		mVideoView.setOnCompletionListener(new PLMediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(PLMediaPlayer mp) {
				showToast("视频播放完成");
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_delete:
			deleteVideo(videoEntity.id);
			break;
		case R.id.btn_select:
			selectFile();
			break;
		default:
			break;
		}
	}

	private void selectFile() {
		new VideoPicker.Builder(this).mode(VideoPicker.Mode.GALLERY).build();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// This branch resolves a content Uri to a file path. Any exception during the lookup or
		// the file setup shows an error toast, and the earlier selection is kept.
		if (requestCode == 10090) {
			if (resultCode == RESULT_OK && data != null) {
				Uri uri = data.getData();
				try {
					String path = FileUtil.getPath(this, uri);
					selectedVideoFile = new File(path);
					tvPathHint.setText("文件: " + path);
					onVideoPrepare(path);
				} catch (Exception e) {
					showToast("选择文件错误");
				}
			}
		} else if (requestCode == 12645) {
			// This branch receives a path directly. Files over 100 MB are rejected, so exactly 100
			// still passes, and a null path is ignored.
			if (resultCode == RESULT_OK) {
				String mPath = data.getStringExtra("EXTRA_VIDEO_PATH");
				if (mPath != null) {
					if (FileUtil.getFileSizeMB(new File(mPath)) > 100) {
						showToast("视频大小不能超过 100 M");
					} else {
						selectedVideoFile = new File(mPath);
						tvPathHint.setText("文件: " + mPath);
						onVideoPrepare(mPath);
					}
				}
			}
		}

		// Called for every request code, after the handling above.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onTitleRightBtnClick(View view) {

		String description = etDescription.getText().toString().trim();

		// Editing sends only the description and needs no file; a new upload requires a selected
		// file that exists on disk.
		if (isEditMode()) {
			modifyVideo(videoEntity.id, description);
		} else {
			if (selectedVideoFile == null || !selectedVideoFile.exists()) {
				showToast("请选择视频文件");
				return;
			}

			// Playback is paused before the upload starts.
			mVideoView.pause();

			uploadVideo(description);
		}
	}

	private void uploadVideo(final String description) {
		videoUploadHelper = new VideoUploadHelper(this,
				new VideoUploadHelper.UploadImageListener() {

					@Override
					public void onUploadFinished(boolean success, String url) {
						printf("上传视频完成. url = " + url);
						showToast("视频上传" + (success ? "成功" : "失败"));
						// A successful upload that returns a URL leads to the save request with an
						// empty image URL. Otherwise the second callback argument is shown as a
						// toast.
						if (success && !isEmpty(url)) {
							saveVideo(url, "", description);
						} else {
							showToast(url);
						}
					}
				});

		videoUploadHelper.upload(selectedVideoFile, true);
	}

	private void saveVideo(String videoUrl, String imgUrl, String description) {
		RequestParams params = new RequestParams();
		UserEntity.addFixedParams(params);
		params.put("videoUrl", videoUrl);
		params.put("imgUrl", imgUrl);
		params.put("videoDescription", description);

		String url = "https://api.app.example/index.php/api/artist/addVideo";
		sendPostRequestWithLoadingDialog(url, params, saveHttpCallBack, "正在保存");
	}

	private void modifyVideo(String id, String description) {
		RequestParams params = new RequestParams();
		UserEntity.addFixedParams(params);
		params.put("videoId", id);
		params.put("videoDescription", description);

		String url = "https://api.app.example/index.php/api/artist/modifyVideo";
		sendPostRequestWithLoadingDialog(url, params, saveHttpCallBack, "正在保存");
	}

	/**
	 * Nothing is sent unless the user confirms in the two-button dialog.
	 */
	private void deleteVideo(final String id) {
		DialogManager.showDialogWithTwoButton(this, "确定删除吗?",
				new DialogManager.DialogConfirmListener() {

					@Override
					public void onConfirmBtnClick(String text) {
						RequestParams params = new RequestParams();
						UserEntity.addFixedParams(params);
						params.put("videoId", id);
						String url = "https://api.app.example/index.php/api/artist/deleteVideo";
						sendPostRequestWithLoadingDialog(url, params,
								saveHttpCallBack, "正在删除");
					}
				});

	}

	private boolean isEditMode() {
		return currentMode == MODE_EDIT;
	}

	@Override
	public void finish() {
		// Runs on every exit, including the shared callback's success, so any upload is cancelled
		// and the player is stopped before the screen closes.
		if (videoUploadHelper != null) {
			videoUploadHelper.cancelUpload();
		}

		if (mVideoView != null) {
			mVideoView.stopPlayback();
			mVideoView.destroyDrawingCache();
		}
		super.finish();
	}
}
