/*
 * An image entry of the Rong IM input extension bar; it only passes the context to ExtendProvider.
 */
package com.sellevan.leying.rong.provider;

import io.rong.imkit.RongContext;
import io.rong.imkit.widget.provider.InputProvider;

/**
 * 输入框扩展：图片。
 */
public class QueryImageInputProvider extends InputProvider.ExtendProvider {

    public QueryImageInputProvider(RongContext context) {
        super(context);
    }
}
