/*
 * Looks up ChooseCityFragment's tag flow layout, city RecyclerView and letter side bar by id in
 * the given root view and assigns them to the fragment's fields. A missing id or a wrong view type
 * fails during this lookup. unbind nulls the three fields and clears target, so calling it a
 * second time throws IllegalStateException.
 */
package com.sellevan.leying.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gjiazhe.wavesidebar.WaveSideBar;
import com.sellevan.leying.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ChooseCityFragment_ViewBinding implements Unbinder {
  private ChooseCityFragment target;

  @UiThread public ChooseCityFragment_ViewBinding(ChooseCityFragment target, View source) {
    this.target = target;

    target.hotCityFlowLayout = Utils.findRequiredViewAsType(source, R.id.city_flow_layout, "field 'hotCityFlowLayout'", TagFlowLayout.class);
    target.cityRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'cityRecyclerView'", RecyclerView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'sideBar'", WaveSideBar.class);
  }

  @Override @CallSuper public void unbind() {
    ChooseCityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hotCityFlowLayout = null;
    target.cityRecyclerView = null;
    target.sideBar = null;
  }
}
