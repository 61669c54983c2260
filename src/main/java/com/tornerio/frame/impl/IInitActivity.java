/*
 * Setup hooks an activity implements on top of the common UI hooks: action bar choice, layout and
 * background resources, reading the launching Intent, and filling the content view.
 */
package com.tornerio.frame.impl;

import android.content.Intent;
import android.view.View;

public interface IInitActivity extends IInitCommonUI {
    /**
     * @describe : 是否显示ActionBar <br>
     */
    boolean whetherShowActionbar();

    /**
     * @describe : 返回界面资源id <br>
     */
    int getContentLayoutId();

    void initVariables(Intent intent);

    void setContentViewsData(View contentView, Intent intent);

    int getActivityBackgroundDrawableResource();

    boolean whetherActivityOnlySingleFragment();
}
