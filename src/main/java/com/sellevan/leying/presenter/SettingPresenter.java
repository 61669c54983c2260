/*
 * Backs the settings screen: it checks and opens the system notification settings, measures and
 * clears Glide's disk image cache, opens the dialer for a number, posts feedback, and logs out.
 * Every action reports through the attached view (mView) for dialogs, toasts and navigation. Each
 * RxJava or HTTP subscription made here is handed to addSubscribe so the base presenter holds it.
 * Clearing the cache, calling and logging out first show a confirm dialog and run only from its
 * confirm click.
 */
package com.sellevan.leying.presenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bumptech.glide.Glide;
import com.sellevan.leying.YingHongApplication;
import com.sellevan.leying.auth.Auth;
import com.sellevan.leying.contract.SettingContract;
import com.sellevan.leying.http.EasyHttp;
import com.sellevan.leying.http.callback.SimpleCallBack;
import com.sellevan.leying.http.exception.ApiException;
import com.sellevan.leying.http.request.PostRequest;
import com.sellevan.leying.utils.NotificationUtils;
import com.sellevan.leying.utils.RxDataUtils;
import com.sellevan.leying.utils.RxFileUtils;
import com.sellevan.leying.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class SettingPresenter extends RxPresenter<SettingContract.View> implements SettingContract.Presenter {

    @Inject
    public SettingPresenter() {

    }

    @Override
    public boolean initNotifyStatus() {
        // Reads the notification state fresh from the view's context on every call; nothing is
        // cached here.
        return NotificationUtils.isOpenNotification(mView.getContext());
    }

    @Override
    public void gotoSetting() {
        // Builds the intent for the system notification settings page and lets the view start it,
        // so the view controls how the activity is launched.
        Intent intent = NotificationUtils.getNotificationSetIntent(mView.getContext());
        mView.startActivity(intent);
    }

    @Override
    public String calculateCacheSize() {
        // Uses the application context rather than mView, so sizing does not depend on the view's
        // context.
        Context context = YingHongApplication.getInstance();
        // Counts only the image_manager_disk_cache subdirectory of the app cache dir, which is
        // Glide's default disk cache folder; other cache files are not included.
        String cachePath = context.getCacheDir() + "/image_manager_disk_cache";
        long size = RxFileUtils.getFileAllSize(cachePath);
        // Turns the raw byte total into a size string scaled to a fitting unit for display.
        return RxDataUtils.byte2FitSize(size);
    }

    @Override
    public void requestClearCache() {
        mView.showConfirmDialog("确认清除本地缓存?", "取消", "确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Glide's clearDiskCache must run off the main thread, hence subscribeOn(io); the
                // toast and the onCacheClear callback are moved back to the main thread.
                addSubscribe(Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> e) throws Exception {
                        Glide.get(mView.getContext()).clearDiskCache();
                        // Emits a single success string for the toast; no completion is signalled.
                        e.onNext("清除成功");
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                mView.showToast(s);
                                // Tells the view the cache is gone so it can refresh the size it
                                // shows.
                                mView.onCacheClear();
                            }
                        }));

            }
        });
    }

    @Override
    public void requestCall(final String phone) {
        mView.showConfirmDialog(phone, "取消", "呼叫", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer prefilled with the number; the user still
                // places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                // Lets the dialer start in its own task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mView.startActivity(intent);
            }
        });
    }

    @Override
    public void saveFeedback(String contact, String content) {
        // Content is required; contact is optional and only added to the request when non-empty.
        if (StringUtils.isEmpty(content)) {
            mView.showToast("内容不能为空");
            return;
        }

        mView.showLoadingDialog("正在提交数据 ...");

        PostRequest postRequest = EasyHttp.post("other/feedback");

        if (!StringUtils.isEmpty(contact)) {
            postRequest.params("contact", contact);
        }

        // Auth parameters come from the shared Auth singleton, so the feedback is tied to the
        // logged-in user.
        postRequest.params(Auth.getInstance().getHttpAuthParams())
                .params("content", content);

        // On error the server message is shown and the dialog dismissed; on success the screen
        // closes via onActivityBackPress.
        Disposable subscribe = postRequest.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                mView.showToast(e.getMessage());
                mView.dismissLoadingDialog();
            }

            @Override
            public void onSuccess(String s) {
                mView.dismissLoadingDialog();
                mView.showToast("反馈已提交");
                mView.onActivityBackPress();
            }
        });

        addSubscribe(subscribe);
    }

    @Override
    public void onLogout() {
        mView.showConfirmDialog("确认退出登录", "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingPresenter.this.logout();
            }
        });
    }

    /**
     * Informs the server, but both callbacks call logoutFinished, so the local logout happens even
     * when the request fails.
     */
    private void logout() {
        mView.showLoadingDialog("正在退出登录");
        Disposable subscribe = EasyHttp.post("account/logout")
                .params(Auth.getInstance().getHttpAuthParams())
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        SettingPresenter.this.logoutFinished();
                    }

                    @Override
                    public void onSuccess(String s) {
                        SettingPresenter.this.logoutFinished();
                    }
                });
        addSubscribe(subscribe);
    }

    private void logoutFinished() {
        // Clears local Auth state before closing the screen.
        Auth.getInstance().logout();
        mView.dismissLoadingDialog();
        mView.onActivityBackPress();
    }

}
