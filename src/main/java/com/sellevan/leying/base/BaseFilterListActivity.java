/*
 * Generic filter-list base that adds nothing to BaseGridViewActivity.
 */
package com.sellevan.leying.base;

public abstract class BaseFilterListActivity<T> extends BaseGridViewActivity<T> {
}
