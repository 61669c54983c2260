/*
 * Declares an AppGlideModule subclass with no overrides, so it changes none of Glide's defaults.
 */
package com.sellevan.leying.module;

import com.bumptech.glide.module.AppGlideModule;

public class CustomGlide extends AppGlideModule {
}
