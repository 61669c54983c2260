/*
 * Records a click on an artist by posting its id without waiting on the result, because the
 * anonymous callback overrides nothing and leaves every response to HttpCallBack's default
 * handling.
 */
package com.sellevan.leying.logic;

import android.content.Context;

import com.tornerio.frame.module.http.HttpCallBack;
import com.loopj.android.http.RequestParams;

public class ClickHelper extends LeyingCommonModule {

    private Context mContext;

    public ClickHelper(Context context) {
        mContext = context;
    }

    public void addArtistClick(String id) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        // Unlike the save helpers, this adds no fixed user parameters and shows no loading dialog.
        sendPostRequest(mContext,
                "https://api.host.example/index.php/api/Artist/artistclick", params, new HttpCallBack(
                        null) {
                });
    }

}
