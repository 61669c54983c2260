/*
 * Finds the hot-city tag layout, the city list and the letter side bar by id, stores them in the
 * fragment, and clears them on unbind.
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

public class AnnouncementCitySelectFragment_ViewBinding implements Unbinder {
  private AnnouncementCitySelectFragment target;

  @UiThread
  public AnnouncementCitySelectFragment_ViewBinding(AnnouncementCitySelectFragment target,
      View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if the id is missing or the view has the wrong
    // class, so the layout must provide all three views.
    target.hotCityFlowLayout = Utils.findRequiredViewAsType(source, R.id.city_flow_layout, "field 'hotCityFlowLayout'", TagFlowLayout.class);
    target.cityRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'cityRecyclerView'", RecyclerView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'sideBar'", WaveSideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnnouncementCitySelectFragment target = this.target;
    // Fails on a second call because the target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hotCityFlowLayout = null;
    target.cityRecyclerView = null;
    target.sideBar = null;
  }
}
