/*
 * Abstract base for activities that save pictures through the injected download presenter. It
 * injects the presenter from the activity component and turns the presenter's success and failure
 * callbacks into toasts showing the saved path or the exception message.
 */
package com.sellevan.leying.activity;

import android.view.View;
import android.widget.ImageButton;

import com.sellevan.leying.contract.DownloadContract;
import com.sellevan.leying.presenter.DownloadPresenter;

public abstract class DownloadBaseActivity extends MVPBaseActivity<DownloadPresenter>
    implements DownloadContract.View{

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void onDownloadSuccess(String path) {
        showToast("图片已保存到 " + path);
    }

    @Override
    public void onDownloadFailed(Exception e) {
        showToast(e.getMessage());
    }

    protected void showDownloadButton(String picUrl, ImageButton download){
        // Any URL beginning with "http", https included, shows the button. INVISIBLE keeps the
        // button's layout space, and picUrl must not be null.
        if(picUrl.startsWith("http")){
            download.setVisibility(View.VISIBLE);
        }else{
            download.setVisibility(View.INVISIBLE);
        }
    }
}
