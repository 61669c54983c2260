/*
 * Supplies WithdrawalPresenter objects for dependency injection; get, provideInstance and
 * newWithdrawalPresenter each build a new presenter with no arguments.
 */
package com.sellevan.leying.presenter;

import dagger.internal.Factory;

public final class WithdrawalPresenter_Factory implements Factory<WithdrawalPresenter> {
    /**
     * One shared factory serves every caller, since it holds no state.
     */
    private static final WithdrawalPresenter_Factory INSTANCE = new WithdrawalPresenter_Factory();

    @Override
    public WithdrawalPresenter get() {
        return provideInstance();
    }

    public static WithdrawalPresenter provideInstance() {
        return new WithdrawalPresenter();
    }

    public static WithdrawalPresenter_Factory create() {
        return INSTANCE;
    }

    public static WithdrawalPresenter newWithdrawalPresenter() {
        return new WithdrawalPresenter();
    }
}
