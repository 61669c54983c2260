/*
 * Gives BaseListPresenter a fixed announcement list endpoint and parses each returned JSON array
 * into Announcement items. It keeps no state of its own.
 */
package com.sellevan.leying.presenter;

import com.alibaba.fastjson.JSONArray;
import com.sellevan.leying.contract.AnnouncementListContract;
import com.sellevan.leying.model.Announcement;

import java.util.List;

import javax.inject.Inject;

public class AnnouncementListPresenter extends BaseListPresenter<Announcement, AnnouncementListContract.View>
        implements AnnouncementListContract.Presenter {

    @Inject
    public AnnouncementListPresenter() {
    }

    @Override
    protected List<Announcement> parseData(JSONArray data) {
        return Announcement.parseList(data);
    }

    /**
     * The endpoint does not depend on any view state, so every page request goes to the same path.
     */
    @Override
    protected String getRequestUrl() {
        return "announcement/announcementList";
    }

}
