/*
 * In-app browser that loads one URL, taken from the launch intent, inside an AgentWeb view placed
 * in the webview_wrap frame. newInstance builds that intent, and onCreate reads it back.
 * onViewCreated shows the title and starts loading. After that, each page title the web view
 * reports replaces the header text.
 */
package com.sellevan.leying.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.just.agentweb.AgentWeb;
import com.sellevan.leying.R;
import com.sellevan.leying.utils.StringUtils;

public class WebViewActivity extends NoMVPBaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.webview_wrap)
    FrameLayout frameLayout;

    AgentWeb mAgentWeb;

    /**
     * Both values are replaced in onCreate with the intent's extras.
     */
    private String url = "http://www.webapp.example";
    private String title = "示例应用";

    @Override
    protected int getContextViewId() {
        return R.layout.activity_webview;
    }

    public static Intent newInstance(Context context, String url, String title) {

        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        // An empty title falls back to the app name, so the header is never left blank by the
        // caller.
        intent.putExtra("title", StringUtils.isEmpty(title) ? context.getString(R.string.app_name) : title);

        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Extras are read before super.onCreate, ahead of any base setup.
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        super.onCreate(savedInstanceState);
        setActivityExitAnimation(R.anim.slide_still, R.anim.slide_out_right);
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setTitle(title);

        initWebView();
    }

    private void initWebView() {

        // The web view fills its parent (-1 is MATCH_PARENT) with a primary-coloured progress
        // indicator 2 high. Each received page title is pushed into the header.
        mAgentWeb = AgentWeb.with(this).setAgentWebParent(frameLayout, new FrameLayout.LayoutParams(-1, -1)).useDefaultIndicator().setIndicatorColorWithHeight(getResources().getColor(R.color.colorPrimary), 2).setReceivedTitleCallback((view, title) -> setTitle(title)).createAgentWeb().ready().go(url);
    }

    @OnClick(R.id.btn_close)
    void onCloseClicked() {
        onBackPressedSupport();
    }

    private void setTitle(String title) {
        // The title callback can arrive after unbind has cleared tvTitle.
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }
}
