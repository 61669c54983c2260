/*
 * Specializes BaseListContract for Artist items and adds one Presenter action, employUnemploy; its
 * View counterpart onemploySuccess takes the same boolean and Bundle, but not the position or
 * artistId.
 */
package com.sellevan.leying.contract;

import android.os.Bundle;

import com.sellevan.leying.model.Artist;

/**
 * EmployListContract
 */

public interface EmployListContract {

    interface View extends com.sellevan.leying.contract.BaseListContract.View<Artist> {

        void onemploySuccess(boolean oneemploy, Bundle data);
    }

    interface Presenter extends com.sellevan.leying.contract.BaseListContract.Presenter<View> {

        void employUnemploy(int position, String artistId, boolean oneemploy, Bundle data);
    }
}
