/*
 * Contract for editing an artist's city and introduction. saveProfile sends both values, and
 * onProfileSaveSuccess hands both back. selectCity is paired with showAreaPicker, which takes
 * three parallel levels: provinces, cities per province, and areas per city per province.
 */
package com.sellevan.leying.contract;

import com.sellevan.leying.base.BaseView;
import com.sellevan.leying.model.ProvinceModel;
import com.sellevan.leying.presenter.BasePresenter;

import java.util.ArrayList;

/**
 * Title: ArtistCenterProfileContract
 */
public interface ArtistCenterProfileContract {
    interface View extends BaseView {
        void onProfileSaveSuccess(String city, String introduction);

        void showAreaPicker(ArrayList<ProvinceModel> provinces, ArrayList<ArrayList<String>> cities, ArrayList<ArrayList<ArrayList<String>>> areas);
    }

    interface Presenter extends BasePresenter<View> {
        void selectCity(String city);

        void saveProfile(String city, String introduction);
    }
}
