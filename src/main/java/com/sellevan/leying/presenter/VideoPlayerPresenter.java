/*
 * Deletes a video or a photo from the user's personal media. Both methods ignore a null model;
 * otherwise they show a loading dialog and post the model's id with auth parameters, to
 * personal/deleteVideo as videoId or to personal/deletePhoto as imgId. Each outcome dismisses the
 * dialog and shows a toast, and on success the same model is handed back through onDeleteSuccess.
 */
package com.sellevan.leying.presenter;

import com.sellevan.leying.auth.Auth;
import com.sellevan.leying.contract.VideoPlayerContract;
import com.sellevan.leying.http.EasyHttp;
import com.sellevan.leying.http.callback.SimpleCallBack;
import com.sellevan.leying.http.exception.ApiException;
import com.sellevan.leying.http.request.PostRequest;
import com.sellevan.leying.model.PhotoVideoModel;

import javax.inject.Inject;

public class VideoPlayerPresenter extends RxPresenter<VideoPlayerContract.View> implements VideoPlayerContract.Presenter {


    @Inject
    public VideoPlayerPresenter() {

    }

    @Override
    public void deleteVideo(final PhotoVideoModel model) {
        // A null model does nothing at all: no dialog, no request, no toast.
        if (model != null) {
            mView.showLoadingDialog(null);
            PostRequest postRequest = EasyHttp.post("personal/deleteVideo");
            postRequest.params(Auth.getInstance().getHttpAuthParams());
            // The id is sent as a string, e.g. id 42 becomes "42".
            postRequest.params("videoId", String.valueOf(model.id));
            postRequest.execute(new SimpleCallBack<String>() {
                        @Override
                        public void onError(ApiException e) {
                            mView.dismissLoadingDialog();
                            mView.showToast(e.getMessage());
                        }

                        @Override
                        public void onSuccess(String s) {
                            mView.dismissLoadingDialog();
                            mView.showToast("删除成功");

                            // Passes back the same instance the caller supplied, so the view can
                            // find that item in its list.
                            mView.onDeleteSuccess(model);
                        }
                    });
        }
    }

    @Override
    public void deletePhoto(final PhotoVideoModel model) {
        if (model != null) {
            mView.showLoadingDialog(null);
            PostRequest postRequest = EasyHttp.post("personal/deletePhoto");
            postRequest.params(Auth.getInstance().getHttpAuthParams());
            // Photos use a separate endpoint and the imgId parameter but otherwise follow the same
            // flow as deleteVideo.
            postRequest.params("imgId", String.valueOf(model.id));
            postRequest.execute(new SimpleCallBack<String>() {
                        @Override
                        public void onError(ApiException e) {
                            mView.dismissLoadingDialog();
                            mView.showToast(e.getMessage());
                        }

                        @Override
                        public void onSuccess(String s) {
                            mView.dismissLoadingDialog();
                            mView.showToast("删除成功");

                            mView.onDeleteSuccess(model);
                        }
                    });
        }
    }
}
