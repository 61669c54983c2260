/*
 * Uploads a single video file: it requests an upload token from the app server, passes the file
 * and token to the Qiniu UploadManager, and reports the outcome to one UploadImageListener. The
 * file and a cancellation flag are fields shared by upload(), the token callback and the
 * completion handler. A second upload() call therefore replaces the file that a pending token
 * response will use. cancelUpload() sets the flag, which the upload reads through its cancellation
 * signal.
 */
package com.sellevan.leying.logic;

import android.content.Context;

import com.tornerio.frame.module.http.HttpCallBack;
import com.tornerio.frame.module.http.HttpModule;
import com.sellevan.leying.entity.UserEntity;
import com.loopj.android.http.RequestParams;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoUploadHelper extends LeyingCommonModule {

    /**
     * success is false on any failure, but url can still be non-null then, because it is built
     * whenever a response body exists.
     */
    public interface UploadImageListener {
        void onUploadFinished(boolean success, String url);
    }

    private Context mContext;
    private UploadImageListener listener;

    public VideoUploadHelper(Context context) {
        mContext = context;
    }

    public VideoUploadHelper(Context context, UploadImageListener listener) {
        mContext = context;
        this.listener = listener;
    }

    public void setUploadListener(UploadImageListener listener) {
        this.listener = listener;
    }

    private File file;

    /**
     * Reset at the start of each upload() call, so a cancel from an earlier run does not stop the
     * next one.
     */
    private boolean isCancel = false;
    /**
     * 开始上传视频
     *
     * @param file
     */
    public void upload(File file, boolean showDialog) {
        this.file = file;
        isCancel = false;
        // A null file or empty path only shows a toast: no listener call and no request.
        if (file == null || isEmpty(file.getAbsolutePath())) {
            showToast(mContext, "文件为空");
            return;
        }
        if (showDialog){
            showLoadingDialog(mContext, "正在上传");
        }
        RequestParams params = new RequestParams();
        UserEntity.addFixedParams(params);
        sendPostRequest(mContext, "https://api.upload-service.example/index.php/api/Other/getvideotoken", params,
                getImageTokenCallBack);

    }

    /**
     * Only sets the flag; it sends no request and does not call the listener itself.
     */
    public void cancelUpload() {
        isCancel = true;
    }

    /**
     * 获取上传所需的access token回掉
     */
    private HttpCallBack getImageTokenCallBack = new HttpCallBack(null) {
        // Starts the upload with the received token, for the file stored by upload().
        @Override
        protected void handleSuccess(JSONObject json, String message) throws JSONException {
            if (json != null) {
                String token = json.optString("token");
                printf("Upload image Token = " + token);
                realUploadImage(file, token);
            }
        }

        // Errors are shown as a toast here, and the listener receives only false with a null URL.
        @Override
        protected void wrongCode(int code, String msg) {
            showToast(mContext, msg);
            if (listener != null) {
                listener.onUploadFinished(false, null);
            }
            dismissLoadingDialog();
        }

        @Override
        public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            showToast(mContext, "服务器错误");
            if (listener != null) {
                listener.onUploadFinished(false, null);
            }
            dismissLoadingDialog();
        }
    };


    /**
     * Unlike the photo helper, the URL is built from any response body whatever the status;
     * success also requires a non-null ResponseInfo that reports OK.
     */
    private void realUploadImage(File file, String token) {
        UploadManager uploadManager = QiniuHelper.getUploadManager();
        uploadManager.put(file, null, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        printf("上传完成回调 key = " + key);

                        String imageUrl = null;
                        if (response != null) {
                            printf("上传完成回调 response = " + response.toString());
                            imageUrl = HttpModule.serverUrl("http://files.upload-service.example/" + response.optString("url"));
                        }
                        dismissLoadingDialog();
                        if (listener != null) {
                            listener.onUploadFinished(info != null && info.isOK() && imageUrl != null, imageUrl);
                        }
                    }
                }, new UploadOptions(null, null, false,
                        new UpProgressHandler() {
                            public void progress(String key, double percent) {
                                printf("Upload process. " + percent);
                            }
                        }, new UpCancellationSignal() {
                    // Returns the flag set by cancelUpload(), so a cancel can take effect while
                    // the upload is running.
                    @Override
                    public boolean isCancelled() {
                        return isCancel;
                    }
                }
                )
        );
    }

}
