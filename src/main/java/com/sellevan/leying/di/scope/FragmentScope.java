package com.sellevan.leying.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * 代表Fragment的一些对象拥有一次性生命周期
 * <p>
 * <p>Fragment 可见
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface FragmentScope {
}
