/*
 * Uploads images to cloud storage in two independent flows: a single file reported through
 * UploadImageListener, or a list of files sent one after another and reported through
 * UploadMultiPhotoListener. Each upload first posts a request to the app server for an upload
 * token. It then hands the file and token to the Qiniu UploadManager and builds the public URL
 * from the "url" field of the storage response. The list flow keeps its progress in manyFiles,
 * currentIndex and uploadUrls, so a new list upload started before the previous one finishes
 * resets that state. A loading dialog, when requested, is dismissed on every reported outcome.
 */
package com.sellevan.leying.logic;

import android.content.Context;

import com.tornerio.frame.module.http.HttpCallBack;
import com.tornerio.frame.module.http.HttpModule;
import com.sellevan.leying.entity.UserEntity;
import com.loopj.android.http.RequestParams;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class PhotoUploadHelper extends LeyingCommonModule {

    /**
     * Result of the single-file flow; when the token request fails, the url argument carries an
     * error message instead of a URL, so callers must check success first.
     */
    public interface UploadImageListener {
        void onUploadFinished(boolean success, String url);
    }

    /**
     * Result of the list flow: on success the list holds one URL per file in input order; on
     * failure it is null.
     */
    public interface UploadMultiPhotoListener {
        void onUploadFinished(boolean success, List<String> url);
    }

    private Context mContext;
    private UploadImageListener listener;
    private UploadMultiPhotoListener multiPhotoListener;

    public PhotoUploadHelper(Context context) {
        mContext = context;
    }

    public PhotoUploadHelper(Context context, UploadImageListener listener) {
        mContext = context;
        this.listener = listener;
    }

    public PhotoUploadHelper(Context context, UploadMultiPhotoListener listener) {
        mContext = context;
        this.multiPhotoListener = listener;
    }

    public void setUploadListener(UploadImageListener listener) {
        this.listener = listener;
    }

    public void setUploadListener(UploadMultiPhotoListener listener) {
        this.multiPhotoListener = listener;
    }

    private List<File> manyFiles;

    /**
     * Resets the index and the result list so an earlier run leaves nothing behind, then enters
     * the upload() loop. A null or empty list reports success at once with an empty URL list.
     */
    public void upload(List<File> fileList, boolean showDialog) {
        manyFiles = fileList;
        currentIndex = 0;
        uploadUrls = new ArrayList<>();
        if (showDialog) {
            showLoadingDialog(mContext, "正在上传");
        }
        upload();
    }

    private List<String> uploadUrls = new ArrayList<>();

    /**
     * One step of the sequential loop: if a file remains at currentIndex, a fresh token is
     * requested for it; otherwise the collected URLs are delivered. With three files, three token
     * requests and three uploads run strictly one after another, and the listener fires once,
     * after the third upload succeeds.
     */
    private void upload() {
        if (nextPhoto() != null) {
            RequestParams params = new RequestParams();
            UserEntity.addFixedParams(params);
            sendPostRequest(mContext, "https://api.upload-service.example/index.php/api/Other/getupimgtoken", params,
                    getManyImageTokenCallBack);
        }else {
            if (multiPhotoListener != null) {
                multiPhotoListener.onUploadFinished(true, uploadUrls);
            }
            dismissLoadingDialog();
        }
    }


    /**
     * 获取上传所需的access token回掉
     */
    private HttpCallBack getManyImageTokenCallBack = new HttpCallBack(null) {
        // nextPhoto() is called again here; currentIndex does not change between the request and
        // this response, so it returns the same file that upload() checked.
        @Override
        protected void handleSuccess(JSONObject json, String message) throws JSONException {
            if (json != null) {
                String token = json.optString("token");
                printf("Upload image Token = " + token);
                uploadImage(nextPhoto(), token);
            }
        }

        // Any server error or transport failure aborts the whole list, and URLs already uploaded
        // are not passed to the listener.
        @Override
        protected void wrongCode(int code, String msg) {
            if (multiPhotoListener != null) {
                multiPhotoListener.onUploadFinished(false, null);
            }
            dismissLoadingDialog();
        }

        @Override
        public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            if (multiPhotoListener != null) {
                multiPhotoListener.onUploadFinished(false, null);
            }
            dismissLoadingDialog();
        }
    };

    /**
     * Index of the file being uploaded; advanced only after that file's upload succeeds.
     */
    private int currentIndex = 0;

    /**
     * On success the URL is appended, the index advanced and upload() called again from the
     * completion handler, which keeps the loop going. A missing body or non-OK status yields no
     * URL and ends the list with failure.
     */
    private void uploadImage(File file, String token) {
        UploadManager uploadManager = QiniuHelper.getUploadManager();
        uploadManager.put(file, null, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        printf("上传完成回调 key = " + key);
                        printf("上传完成回调 info = " + info.toString());
                        printf("上传完成回调 response = " + response);

                        String imageUrl = null;
                        if (response != null && info.isOK()) {
                            imageUrl = HttpModule.serverUrl("http://files.upload-service.example/" + response.optString("url"));
                        }
                        if (imageUrl == null) {
                            if (multiPhotoListener != null) {
                                multiPhotoListener.onUploadFinished(false, null);
                            }
                            dismissLoadingDialog();
                            return;
                        }
                        uploadUrls.add(imageUrl);
                        currentIndex ++;
                        upload();
                    }
                }, new UploadOptions(null, null, false,
                        new UpProgressHandler() {
                            // Progress is only logged; the last UploadOptions argument is null, so
                            // a list upload has no cancellation signal.
                            public void progress(String key, double percent) {
                                printf("Upload process. " + percent);
                            }
                        }, null
                )
        );
    }

    /**
     * Returns null when the list is missing or the index has run past its end. For example, with
     * two files and currentIndex 2, 2 < 3 holds, so null ends the loop.
     */
    private File nextPhoto() {
        if (manyFiles == null || manyFiles.size() < currentIndex + 1) {
            return null;
        }
        return manyFiles.get(currentIndex);
    }

    /**
     * Stored so the token callback can read it when the response arrives.
     */
    private File file;

    /**
     * 开始上传图片
     *
     * @param file
     */
    public void upload(File file, boolean showDialog) {
        this.file = file;
        // A null file or empty path only shows a toast: no dialog, no request and no listener
        // call.
        if (file == null || isEmpty(file.getAbsolutePath())) {
            showToast(mContext, "文件为空");
            return;
        }
        if (showDialog){
            showLoadingDialog(mContext, "正在上传");
        }
        RequestParams params = new RequestParams();
        UserEntity.addFixedParams(params);
        sendPostRequest(mContext, "https://api.upload-service.example/index.php/api/Other/getupimgtoken", params,
                getImageTokenCallBack);

    }

    /**
     * 获取上传所需的access token回掉
     */
    private HttpCallBack getImageTokenCallBack = new HttpCallBack(null) {
        @Override
        protected void handleSuccess(JSONObject json, String message) throws JSONException {
            if (json != null) {
                String token = json.optString("token");
                printf("Upload image Token = " + token);
                realUploadImage(file, token);
            }
        }

        // The server's message is passed in the url argument so the caller can show it.
        @Override
        protected void wrongCode(int code, String msg) {
            if (listener != null) {
                listener.onUploadFinished(false, msg);
            }
            dismissLoadingDialog();
        }

        @Override
        public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            if (listener != null) {
                listener.onUploadFinished(false, "服务器错误");
            }
            dismissLoadingDialog();
        }
    };


    /**
     * Success is reported exactly when a URL could be built, which needs both a response body and
     * an OK status; the dialog is dismissed before the listener runs.
     */
    private void realUploadImage(File file, String token) {
        UploadManager uploadManager = QiniuHelper.getUploadManager();
        uploadManager.put(file, null, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        printf("上传完成回调 key = " + key);
                        printf("上传完成回调 info = " + info.toString());
                        printf("上传完成回调 response = " + response);

                        String imageUrl = null;
                        if (response != null && info.isOK()) {
                            imageUrl = HttpModule.serverUrl("http://files.upload-service.example/" + response.optString("url"));
                        }
                        dismissLoadingDialog();
                        if (listener != null) {
                            listener.onUploadFinished(imageUrl != null, imageUrl);
                        }
                    }
                }, new UploadOptions(null, null, false,
                        new UpProgressHandler() {
                            public void progress(String key, double percent) {
                                printf("Upload process. " + percent);
                            }
                        }, null
                )
        );
    }

}
