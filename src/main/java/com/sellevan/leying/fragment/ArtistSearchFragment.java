/*
 * Runs the artist search screen: a text box whose changes ask the presenter for hints, and a list
 * that shows those hints or the search history. The presenter pushes results back through
 * showHintResult, and a flag tracks whether a clear-history action should be offered. Tapping a
 * hint fetches that artist's detail in the background to save it as a search hint, then opens the
 * artist page. Pressing enter or submitting opens the artist list for the typed keyword. Typing
 * clears that list's hint state for empty input or brings back the clear-history link.
 */
package com.sellevan.leying.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.fastjson.JSONObject;
import com.sellevan.leying.R;
import com.sellevan.leying.activity.ArtistActivity;
import com.sellevan.leying.activity.ArtistListActivity;
import com.sellevan.leying.adapter.ArtistSearchHintAdapter;
import com.sellevan.leying.auth.Auth;
import com.sellevan.leying.contract.ArtistSearchContract;
import com.sellevan.leying.http.EasyHttp;
import com.sellevan.leying.http.callback.JSONObjectCallBack;
import com.sellevan.leying.http.exception.ApiException;
import com.sellevan.leying.http.request.PostRequest;
import com.sellevan.leying.model.Artist;
import com.sellevan.leying.model.ArtistSearchHint;
import com.sellevan.leying.presenter.ArtistSearchPresenter;
import com.sellevan.leying.utils.StringUtils;
import com.sellevan.leying.utils.WrapContentLinearLayoutManager;
import com.sellevan.leying.views.ClearWriteEditText;
import com.mylhyl.circledialog.CircleDialog;

import java.util.List;

/**
 * 艺人搜索
 */

public class ArtistSearchFragment extends ToolbarBaseFragment<ArtistSearchPresenter> implements ArtistSearchContract.View {

    @BindView(R.id.et_input)
    ClearWriteEditText etSearchInput;
    @BindView(R.id.rv_list)
    RecyclerView recyclerView;
    @BindView(R.id.tv_clear_hint)
    TextView tvClearHistory;

    /**
     * Whether the clear-history link may be shown. onResume sets it from the presenter, and it
     * drops to false after the history is cleared.
     */
    private boolean isShowClear = false;

    private ArtistSearchHintAdapter searchHintAdapter;
    private View headerViews;
    /**
     * The header section taken out of the inflated header layout; its visibility switches between
     * history and live hints.
     */
    private View headerWrap;

    public static ArtistSearchFragment newInstance() {
        return new ArtistSearchFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_artist_search;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initViews() {
        tvClearHistory.setVisibility(isShowClear ? View.VISIBLE : View.GONE);

        setTopbarLeftIcon(R.mipmap.ic_left_close);

        etSearchInput.requestFocus();
        showSoftInput(etSearchInput);
        // Enter is consumed on both key down and key up, but the search runs only on ACTION_UP, so
        // one key press triggers one search.
        etSearchInput.setOnKeyListener((v, key, event) -> {
            if (key == KeyEvent.KEYCODE_ENTER) {

                if (event.getAction() == KeyEvent.ACTION_UP) {
                    onSearchClicked();
                }

                return true;
            }
            return false;
        });

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        searchHintAdapter = new ArtistSearchHintAdapter();
        headerViews = getLayoutInflater().inflate(
                R.layout.header_artist_search_hint,
                (ViewGroup) recyclerView.getParent(),
                false);
        // The header is detached from the layout it was inflated in because a View can have only
        // one parent, and the adapter must attach it itself.
        headerWrap = headerViews.findViewById(R.id.header_wrap);
        ((ViewGroup) headerWrap.getParent()).removeView(headerWrap);
        searchHintAdapter.addHeaderView(headerWrap);
        recyclerView.setAdapter(searchHintAdapter);
        // Starts the detail request and the artist page together. The hint is saved only if that
        // request succeeds, and a failure is not shown to the user.
        searchHintAdapter.setOnItemClickListener((adapter, view, position) -> {
            hideSoftInput();
            ArtistSearchHint hint = (ArtistSearchHint) adapter.getData().get(position);
            requestArtist(hint.id);
            startActivity(ArtistActivity.getCallIntent(mContext, hint.id));
        });
    }

    @Override
    protected void initEventAndData() {
    }

    private void requestArtist(int artistId) {
        PostRequest postRequest = EasyHttp.post("artist/detail");
        // -1 means no id, so the id parameter is left out and only the auth parameters are sent.
        if (artistId != -1) {
            postRequest.params("id", String.valueOf(artistId));
        }
        postRequest.params(Auth.getInstance().getHttpAuthParams());
        postRequest.execute(new JSONObjectCallBack<String>() {
            @Override
            public void onSuccess(String responseBodyString, JSONObject data, JSONObject rawResponse) {
                // The response data is parsed into an Artist and stored as a search hint, which is
                // how opened artists enter the history.
                ArtistSearchHint.saveSearchHint(mContext, Artist.parseArtist(data));
            }

            @Override
            public void onError(ApiException e) {
            }
        });
    }

    @Override
    public void onResume() {
        // isShowClear is the negation of what initHistory returns. It is set before super.onResume
        // and the hint request, so later text changes see the current value.
        isShowClear = !mPresenter.initHistory();
        super.onResume();
        // Refreshes the hints for any text already in the box, so returning from another screen
        // restores the matching list.
        mPresenter.requestHint(etSearchInput.getText().toString().trim());
    }

    @OnTextChanged(R.id.et_input)
    void onInputTextChanged(CharSequence text) {
        mPresenter.requestHint(text.toString().trim());
        // The clear link shows only when the box is empty and there is history to clear. Any typed
        // text hides it.
        if (StringUtils.isEmpty(text.toString().trim()) && isShowClear) {
            tvClearHistory.setVisibility(View.VISIBLE);
        } else {
            tvClearHistory.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tv_clear_hint)
    void onClearHistoryClicked() {
        new CircleDialog.Builder(mActivity)
                .setText("确定清除搜索历史吗？")
                .setPositive("确定", v -> {
                    // After clearing, initViews rebuilds the list with a fresh adapter and header.
                    // With the flag already false, it also hides the clear link.
                    isShowClear = false;
                    ArtistSearchHint.clearSearchHistory(mContext);
                    initViews();
                })
                .setNegative("取消", null)
                .show();
    }

    @Override
    public void showHintResult(List<ArtistSearchHint> results, boolean isHistory) {
        searchHintAdapter.setNewData(results);
        // The header is shown only for history results, not for hints matched from typed text.
        headerWrap.setVisibility(isHistory ? View.VISIBLE : View.GONE);
    }

    private void onSearchClicked() {
        hideSoftInput();
        // Hidden before validation; on empty input it is shown again only if history can still be
        // cleared.
        tvClearHistory.setVisibility(View.GONE);

        String content = etSearchInput.getText().toString().trim();
        if (isEmpty(content)) {
            showToast("请输入关键词");
            if (isShowClear) {
                tvClearHistory.setVisibility(View.VISIBLE);
            }
            return;
        }

        /* 启动艺人列表 */
        startActivity(ArtistListActivity.getSearchCallIntent(mContext, content));
    }
}
