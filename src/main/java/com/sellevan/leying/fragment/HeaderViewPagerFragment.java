/*
 * Abstract MVP fragment that is also a header-scroll container; subclasses supply the container's
 * methods.
 */
package com.sellevan.leying.fragment;

import com.sellevan.leying.presenter.BasePresenter;
import com.lzy.widget.HeaderScrollHelper;

public abstract class HeaderViewPagerFragment<T extends BasePresenter> extends MVPBaseFragment<T> implements HeaderScrollHelper.ScrollableContainer {

}
