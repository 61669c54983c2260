/*
 * Dagger members injector for SettingFragment. Each injectMembers call pulls one SettingPresenter
 * from the provider and passes it to the base fragment's presenter injector, which sets the
 * mPresenter that the fragment's click handlers call.
 */
package com.sellevan.leying.fragment;

import com.sellevan.leying.presenter.SettingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingFragment_MembersInjector implements MembersInjector<SettingFragment> {
    private final Provider<SettingPresenter> mPresenterProvider;

    public SettingFragment_MembersInjector(Provider<SettingPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<SettingFragment> create(
            Provider<SettingPresenter> mPresenterProvider) {
        return new SettingFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(SettingFragment instance) {
        MVPBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
