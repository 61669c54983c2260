/*
 * Declares the singleton root Dagger component. Its two provision methods are the only bindings
 * that dependent components can see.
 */
package com.sellevan.leying.di.component;

import com.sellevan.leying.YingHongApplication;
import com.sellevan.leying.di.module.ApplicationModule;
import com.sellevan.leying.navigate.Navigator;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {
        ApplicationModule.class
})
public interface ApplicationComponent {

    Navigator navigator();

    YingHongApplication getContext();
}
