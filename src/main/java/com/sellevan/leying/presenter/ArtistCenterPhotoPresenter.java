/*
 * Presenter for an artist's gallery of photos and videos: it opens the picker, uploads chosen
 * media, records it against the profile, and deletes items. Images are compressed with Luban on
 * the calling thread, uploaded to other/uploadImage, and the returned URL is saved through
 * personal/addPhoto. Videos go through an optional compression by VideoCompressor that falls back
 * to the original file on failure; they are then uploaded to other/uploadVideo and saved through
 * personal/addVideo. The videoCompressor field is shared between compressVideo and
 * exeVideoCompress, so execCommand only runs after loadBinary reports success.
 */
package com.sellevan.leying.presenter;

import com.alibaba.fastjson.JSONObject;
import com.sellevan.leying.auth.Auth;
import com.sellevan.leying.contract.ArtistCenterPhotoContract;
import com.sellevan.leying.http.EasyHttp;
import com.sellevan.leying.http.body.ProgressResponseCallBack;
import com.sellevan.leying.http.callback.JSONObjectCallBack;
import com.sellevan.leying.http.callback.SimpleCallBack;
import com.sellevan.leying.http.exception.ApiException;
import com.sellevan.leying.http.request.PostRequest;
import com.sellevan.leying.listener.CompressListener;
import com.sellevan.leying.listener.InitListener;
import com.sellevan.leying.model.PhotoVideoModel;
import com.sellevan.leying.utils.FileUtil;
import com.sellevan.leying.utils.PicturePickerHelper;
import com.sellevan.leying.utils.StringUtils;
import com.sellevan.leying.utils.VideoCompressor;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

import top.zibin.luban.Luban;

public class ArtistCenterPhotoPresenter extends RxPresenter<ArtistCenterPhotoContract.View> implements ArtistCenterPhotoContract.Presenter {

    @Inject
    public ArtistCenterPhotoPresenter() {
    }

    @Override
    public void pickPhoto(boolean takePhoto) {
        // true opens capture of a photo or recording, false opens the single photo-or-video
        // picker; both are hosted by the view's current fragment.
        if (takePhoto) {
            PicturePickerHelper.takePhotoOrRecord(mView.getCurrentFragment());
        } else {
            PicturePickerHelper.pickSinglePhotoAndVideo(mView.getCurrentFragment());
        }
    }

    @Override
    public void uploadPhotoOrVideo(LocalMedia media) {
        String path = media.getPath();
        // A null or empty path stops here with a toast, before any dialog is shown.
        if (StringUtils.isEmpty(path)) {
            mView.showToast("文件为空");
            return;
        }

        // The media type comes from getPictureType; anything that is neither video nor image only
        // gets the format-error toast.
        if (PictureMimeType.isVideo(media.getPictureType())) {
            compressVideo(new File(path));
        } else if (PictureMimeType.isImage(media.getPictureType())) {
            mView.showLoadingDialog("");
            File file;
            // Luban compresses synchronously on the caller's thread. On IOException, the dialog
            // shown just above is closed before returning.
            try {
                file = Luban.with(mView.getContext())
                        .load(path)
                        .get(path);
            } catch (IOException e) {
                e.printStackTrace();
                mView.showToast("解析图片出错");
                mView.dismissLoadingDialog();
                return;
            }

            addSubscribe(EasyHttp.post("other/uploadImage")
                    .params("file", file, new ProgressResponseCallBack() {
                        // The upload progress callback is empty, so no progress reaches the view.
                        @Override
                        public void onResponseProgress(long bytesWritten, long contentLength, boolean done) {
                        }
                    })
                    .execute(new JSONObjectCallBack<String>() {
                        @Override
                        public void onSuccess(String responseStr, JSONObject response, JSONObject jsonObject) {
                            // On success the dialog stays open; saveImageUrl closes it when the
                            // save request finishes.
                            if (response != null && !StringUtils.isEmpty(response.getString("imageUrl"))) {
                                saveImageUrl(response.getString("imageUrl"));
                            } else {
                                mView.dismissLoadingDialog();
                                mView.showToast("上传失败, 请重新上传.");
                            }
                        }

                        @Override
                        public void onError(ApiException e) {
                            mView.dismissLoadingDialog();
                            mView.showToast("上传失败, 请重新上传.");
                        }
                    }));
        } else {
            mView.showToast("文件格式错误");
        }
    }

    private void compressVideo(File videoFile) {
        // The cache location is used as the output file path, and any file already there is
        // deleted first. If no location is available, the original video is uploaded uncompressed.
        File tempCompressFile = FileUtil.getExternalVideoCacheDir();
        if (tempCompressFile != null) {
            if (tempCompressFile.exists()) {
                tempCompressFile.delete();
            }
            // A new compressor is created for each video and kept in the field that
            // exeVideoCompress reads, so the command runs only from onLoadSuccess.
            videoCompressor = new VideoCompressor(mView.getContext());
            videoCompressor.loadBinary(new InitListener() {
                @Override
                public void onLoadSuccess() {
                    exeVideoCompress(videoFile, tempCompressFile);
                }

                @Override
                public void onLoadFail(String message) {
                    // If the binary fails to load, the user sees a toast and the original file is
                    // uploaded anyway.
                    mView.showToast("压缩视频失败. " + message);
                    uploadVideo(videoFile);
                }
            });
        } else {
            uploadVideo(videoFile);
        }
    }


    private void exeVideoCompress(File videoFile, File outputVideo) {
        mView.showLoadingDialog("正在压缩视频 ...");
        // Encoder arguments: -y overwrites the output, video is H.264 with preset ultrafast and
        // crf 24, audio is AAC at 44100 Hz with 2 channels at 96k, and frames are scaled to
        // 640x480 with a 16:9 aspect flag.
        String command = "-y -i " + videoFile.getAbsolutePath() +
                " -strict -2 -vcodec libx264 -preset ultrafast -crf 24 -acodec aac -ar 44100 -ac 2 -b:a 96k -s 640x480 -aspect 16:9 " + outputVideo.getAbsolutePath();
        videoCompressor.execCommand(command, new CompressListener() {
            @Override
            public void onExecSuccess(String message) {
                mView.dismissLoadingDialog();
                uploadVideo(outputVideo);
            }

            @Override
            public void onExecFail(String message) {
                // When compression fails, the original file is uploaded instead, so a compression
                // problem never blocks the upload.
                mView.dismissLoadingDialog();
                uploadVideo(videoFile);
            }

            @Override
            public void onExecProgress(String message) {
            }
        });
    }

    /**
     * The dialog shown here stays open on success until saveVideoUrl's callback closes it.
     */
    private void uploadVideo(File file) {
        mView.showLoadingDialog("正在上传视频");
        addSubscribe(EasyHttp.post("other/uploadVideo")
                .params("file", file, new ProgressResponseCallBack() {
                    @Override
                    public void onResponseProgress(long bytesWritten, long contentLength, boolean done) {
                    }
                })
                .execute(new JSONObjectCallBack<String>() {
                    @Override
                    public void onSuccess(String responseStr, JSONObject response, JSONObject jsonObject) {
                        // Only videoUrl must be non-empty; the imageUrl from the same response is
                        // passed on without a check.
                        if (response != null && !StringUtils.isEmpty(response.getString("videoUrl"))) {
                            saveVideoUrl(response.getString("imageUrl"), response.getString("videoUrl"));
                        } else {
                            mView.dismissLoadingDialog();
                            mView.showToast("上传失败, 请重新上传.");
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        mView.dismissLoadingDialog();
                        mView.showToast("上传失败, 请重新上传.");
                    }
                }));

    }


    /**
     * Saves the uploaded image URL with the auth params; the response is parsed into a
     * PhotoVideoModel and handed to the view, and a null response only shows a toast.
     */
    private void saveImageUrl(String imageUrl) {
        addSubscribe(EasyHttp.post("personal/addPhoto")
                .params(Auth.getInstance().getHttpAuthParams())
                .params("imgUrl", imageUrl).execute(new JSONObjectCallBack<String>() {
                    @Override
                    public void onSuccess(String responseStr, JSONObject response, JSONObject jsonObject) {
                        mView.dismissLoadingDialog();
                        if (response != null) {
                            mView.showToast("图片已上传");
                            mView.onImageUploadSuccess(PhotoVideoModel.parse(response));
                        } else {
                            mView.showToast("解析数据出了点问题");
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        mView.dismissLoadingDialog();
                        mView.showToast(e.getMessage());
                    }
                }));
    }

    /**
     * Saves both URLs for a video; success is reported through onImageUploadSuccess with the same
     * toast text used for images.
     */
    private void saveVideoUrl(String imageUrl, String videoUrl) {
        addSubscribe(EasyHttp.post("personal/addVideo")
                .params(Auth.getInstance().getHttpAuthParams())
                .params("videoUrl", videoUrl)
                .params("imgUrl", imageUrl)
                .execute(new JSONObjectCallBack<String>() {
                    @Override
                    public void onSuccess(String responseStr, JSONObject response, JSONObject jsonObject) {
                        mView.dismissLoadingDialog();
                        if (response != null) {
                            mView.showToast("图片已上传");
                            mView.onImageUploadSuccess(PhotoVideoModel.parse(response));
                        } else {
                            mView.showToast("解析数据出了点问题");
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        mView.dismissLoadingDialog();
                        mView.showToast(e.getMessage());
                    }
                }));
    }

    /**
     * Stays null until the first video goes through compressVideo, and is replaced on each later
     * video.
     */
    private VideoCompressor videoCompressor;

    @Override
    public void deletePhotoOrVideo(PhotoVideoModel photoVideo, int position) {
        if (photoVideo != null) {
            mView.showLoadingDialog(null);
            PostRequest request = EasyHttp.post(photoVideo.isPhoto() ? "personal/deletePhoto" : "personal/deleteVideo");
            request.params(Auth.getInstance().getHttpAuthParams());
            request.params(photoVideo.isPhoto() ? "imgId" : "videoId", String.valueOf(photoVideo.id));
            request.execute(new SimpleCallBack<String>() {
                @Override
                public void onError(ApiException e) {
                    mView.dismissLoadingDialog();
                    mView.showToast(e.getMessage());
                }

                @Override
                public void onSuccess(String response) {
                    mView.dismissLoadingDialog();
                    mView.showToast("删除成功");
                    mView.onPhotoVideoDeleteSuccess(position);
                }
            });
        }
    }
}
