/*
 * Abstract base for publish-screen fragments that share AnnouncementPublishPresenter. It injects
 * the presenter and leaves the category and city load callbacks empty for subclasses to override
 * as needed. When publishing succeeds, it finishes the host activity.
 */
package com.sellevan.leying.fragment;

import com.sellevan.leying.contract.AnnouncementPublishContract;
import com.sellevan.leying.presenter.AnnouncementPublishPresenter;

import java.util.ArrayList;

public abstract class AnnouncementPublishBaseFragment
    extends ToolbarBaseFragment<AnnouncementPublishPresenter> implements AnnouncementPublishContract.View {
  @Override
  protected void initInject() {
    getFragmentComponent().inject(this);
  }

  @Override
  public void onCategoryLoad(ArrayList<String> categories) {

  }

  @Override
  public void onCityLoaded(ArrayList<String> hotCity, ArrayList<String> allCity) {

  }

  @Override
  public void onPublishSuccess() {
    _mActivity.finish();
  }
}
