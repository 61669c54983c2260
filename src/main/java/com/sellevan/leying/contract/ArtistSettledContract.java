/*
 * Contract for an artist profile form. parseLocation yields the three-level province, city and
 * area lists for parseLocationFinished. pickAvatar and uploadAvatar handle the avatar, with
 * onAvatarUpload reporting a path, and saveInfo submits the form as a Bundle, confirmed by
 * onSaveProfileSuccess.
 */
package com.sellevan.leying.contract;

import android.os.Bundle;

import com.sellevan.leying.base.BaseView;
import com.sellevan.leying.model.ProvinceModel;
import com.sellevan.leying.presenter.BasePresenter;

import java.util.ArrayList;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Title: ArtistSettledContract
 */
public interface ArtistSettledContract {
    interface View extends BaseView {
        void parseLocationFinished(ArrayList<ProvinceModel> provinces, ArrayList<ArrayList<String>> cities, ArrayList<ArrayList<ArrayList<String>>> areas);

        void onAvatarUpload(String path);

        SupportFragment getCurrentFragment();

        void onSaveProfileSuccess();
    }

    interface Presenter extends BasePresenter<View> {

        void parseLocation();

        void pickAvatar(boolean isVideo);

        void uploadAvatar(String filePath);

        void saveInfo(Bundle profile);
    }
}
