/*
 * Fragment setup hooks on top of the common UI hooks: picking a layout id, initialising from the
 * saved Bundle, and a callback given the created content view.
 */
package com.tornerio.frame.impl;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

/**
 * @description : 初始化Fragment
 */
public interface IInitFragment extends IInitCommonUI {
    int getContentLayoutId(LayoutInflater inflater);

    void initVariables(Bundle savedInstanceState);

    void finishedCreateFragment(View contentView, Bundle savedInstanceState);
}
