/*
 * Supplies the list from the announcement/my endpoint by filling two BaseListPresenter hooks, the
 * URL and the parsing of the JSON array into Announcement objects. It differs from the favourites
 * presenter only in that URL and its contract.
 */
package com.sellevan.leying.presenter;

import com.alibaba.fastjson.JSONArray;
import com.sellevan.leying.contract.MyPublishAnnouncementContract;
import com.sellevan.leying.model.Announcement;

import java.util.List;

import javax.inject.Inject;

public class MyPublishAnnouncementPresenter extends BaseListPresenter<Announcement, MyPublishAnnouncementContract.View>  implements MyPublishAnnouncementContract.Presenter {

    @Inject
    public MyPublishAnnouncementPresenter() {
    }

    @Override
    protected List<Announcement> parseData(JSONArray data) {
        return Announcement.parseList(data);
    }

    @Override
    protected String getRequestUrl() {
        return "announcement/my";
    }

}
