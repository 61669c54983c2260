/*
 * Reuses the BaseListPresenter list flow and the Artist parser with a different endpoint, the
 * announcement sign-up list; it adds no follow handling.
 */
package com.sellevan.leying.presenter;

import com.alibaba.fastjson.JSONArray;
import com.sellevan.leying.contract.ArtistListContract;
import com.sellevan.leying.model.Artist;

import java.util.List;

import javax.inject.Inject;

public class ArtistListPresenterForEmployment extends BaseListPresenter<Artist, ArtistListContract.View> {

    @Inject
    public ArtistListPresenterForEmployment() {

    }

    @Override
    protected List<Artist> parseData(JSONArray data) {
        return Artist.parseArtistList(data);
    }

    @Override
    protected String getRequestUrl() {
        return "announcement/getSignUpList";
    }

}
