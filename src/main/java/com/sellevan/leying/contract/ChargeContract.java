/*
 * Contract for topping up the balance. requestChargeConfig yields the config list with a
 * preselected index, and genChargeOrder takes the amount. verifyOrder checks an order by
 * outTradeNo, with flags for showing a toast and fetching coins, and getCoin reports through
 * getCoinSuccess.
 */
package com.sellevan.leying.contract;

import android.app.Activity;

import com.sellevan.leying.base.BaseView;
import com.sellevan.leying.model.ChargeConfig;
import com.sellevan.leying.presenter.BasePresenter;

import java.util.List;

/**
 * Title: ChargeContract
 */
public interface ChargeContract {
    interface View extends BaseView {

        Activity getCurrentActivity();

        void onConfigLoad(List<ChargeConfig> configList, int selectedIndex);

        void onChargeFinished(boolean success, String outTradeNo, boolean showToast);

        void getCoinSuccess(boolean showToast);
    }

    interface Presenter extends BasePresenter<View> {

        void requestChargeConfig();

        void genChargeOrder(float money);

        void verifyOrder(String outTradeNo, boolean showToast, boolean getCoin);

        void getCoin(boolean showToast);
    }
}
