/*
 * Supplies the favourite announcements list by filling two BaseListPresenter hooks: the endpoint
 * to request and how to turn the returned JSON array into Announcement objects. The base class
 * decides when these hooks run.
 */
package com.sellevan.leying.presenter;

import com.alibaba.fastjson.JSONArray;
import com.sellevan.leying.contract.MyFavAnnouncementContract;
import com.sellevan.leying.model.Announcement;

import java.util.List;

import javax.inject.Inject;

public class MyFavAnnouncementPresenter extends BaseListPresenter<Announcement, MyFavAnnouncementContract.View>  implements MyFavAnnouncementContract.Presenter {

    @Inject
    public MyFavAnnouncementPresenter() {
    }

    @Override
    protected List<Announcement> parseData(JSONArray data) {
        return Announcement.parseList(data);
    }

    @Override
    protected String getRequestUrl() {
        return "announcement/favoriteList";
    }

}
