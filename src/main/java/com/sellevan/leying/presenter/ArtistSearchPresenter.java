/*
 * Supplies search hints while the user types. An empty keyword shows the saved history, a keyword
 * already answered is served from an in-memory map, and any other keyword triggers one GET to
 * artist/searchHint. Only one request may run at a time: calls made meanwhile are dropped, not
 * queued. initHistory loads the history list from storage and should run before empty keywords are
 * shown.
 */
package com.sellevan.leying.presenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sellevan.leying.contract.ArtistSearchContract;
import com.sellevan.leying.http.EasyHttp;
import com.sellevan.leying.http.callback.JSONArrayCallBack;
import com.sellevan.leying.http.exception.ApiException;
import com.sellevan.leying.model.ArtistSearchHint;
import com.sellevan.leying.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class ArtistSearchPresenter extends RxPresenter<ArtistSearchContract.View>
        implements ArtistSearchContract.Presenter {

    /**
     * Keyed by the exact keyword string and never evicted here. Only successful results are
     * stored, so failed keywords are fetched again.
     */
    private HashMap<String, List<ArtistSearchHint>> searchHintResult = new HashMap<>();
    private List<ArtistSearchHint> searchHistory = new ArrayList<>();
    /**
     * Set before a request and cleared in both callbacks, so one lookup runs at a time.
     */
    private volatile boolean isLoadingHint = false;

    @Inject
    public ArtistSearchPresenter() {

    }

    @Override
    public void requestHint(final String keyword) {
        if (StringUtils.isEmpty(keyword)) {
            // true tells the view the list is history rather than hints.
            mView.showHintResult(searchHistory, true);
            return;
        }

        // An empty list from the server is non-null, so it is still served from the map.
        if (searchHintResult.get(keyword) != null) {
            mView.showHintResult(searchHintResult.get(keyword), false);
            return;
        }

        // While busy, the call returns with no update: typing "a" then "ab" quickly drops "ab",
        // and the view keeps showing results for "a".
        if (!isLoadingHint) {
            isLoadingHint = true;
            addSubscribe(EasyHttp.get("artist/searchHint")
                    .params("keyword", keyword)
                    .execute(new JSONArrayCallBack<String>() {
                        @Override
                        public void onSuccess(JSONArray data, JSONObject ext) {
                            isLoadingHint = false;
                            List<ArtistSearchHint> results = ArtistSearchHint.parseList(data);
                            searchHintResult.put(keyword, results);
                            mView.showHintResult(results, false);
                        }

                        @Override
                        public void onError(ApiException e) {
                            isLoadingHint = false;
                            // null tells the view the lookup failed; nothing is stored.
                            mView.showHintResult(null, false);
                        }
                    }));
        }
    }

    @Override
    public boolean initHistory() {
        // Returns true when nothing was restored; searchHistory then holds null, which requestHint
        // passes on for an empty keyword.
        searchHistory = ArtistSearchHint.restoreSearchHint(mView.getContext());
        return searchHistory == null;
    }
}
