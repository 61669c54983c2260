/*
 * Loads images into an ImageView through Picasso from a URL string, a local File or a Uri, with an
 * optional drawable resource used as both placeholder and error image. A defaultDrawableId of -1,
 * the same value as CommonModule.UNAVAILABLE_ID, means no default. When the source is missing, no
 * request is made and the view is set directly, either to the default drawable or to a transparent
 * colour. The displyImage variants call fit(), which scales the image to the ImageView's measured
 * size; displayImageNotFit does not.
 */
package com.tornerio.frame.module;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * @description : 加载图片
 */
public class BitmapModule extends CommonModule {

    /**
     * @param context
     * @param imageView
     * @param url
     * @param defaultDrawableId
     * @Title: displyImage
     * @Description: 显示远程图片，图片自适应ImageView属性  提供了defaultDrawableId
     */
    public static void displyImage(Context context, ImageView imageView,
                                   String url, int defaultDrawableId) {
        // isEmptyOrNull also rejects blank text and the literal string "null", so a URL of "null"
        // takes the fallback branch instead of being requested.
        if (!isEmptyOrNull(url)) {
            // The same drawable serves as placeholder and error image, so the view shows it while
            // loading and keeps it if the load fails.
            if (defaultDrawableId != -1) {
                Picasso.with(context).load(url).fit().error(defaultDrawableId)
                        .placeholder(defaultDrawableId).into(imageView);
            } else {
                Picasso.with(context).load(url).fit()
                        .into(imageView);
            }
        } else {
            if (defaultDrawableId != -1) {
                imageView.setImageResource(defaultDrawableId);
            } else {
                // With neither a URL nor a default, a transparent drawable replaces whatever the
                // view showed before.
                imageView.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }

    }

    /**
     * @param context
     * @param imageView
     * @param file
     * @param defaultDrawableId
     * @Title: displyImage
     * @Description: 显示本地图片文件，图片自适应ImageView属性  提供了defaultDrawableId
     */
    public static void displyImage(Context context, ImageView imageView,
                                   File file, int defaultDrawableId) {
        // A null or non-existent file is treated like an empty URL: no Picasso request, just the
        // fallback image.
        if (file != null && file.exists()) {
            if (defaultDrawableId != -1) {
                Picasso.with(context).load(file).fit().error(defaultDrawableId)
                        .placeholder(defaultDrawableId).into(imageView);
            } else {
                Picasso.with(context).load(file).fit()
                        .into(imageView);
            }
        } else {
            if (defaultDrawableId != -1) {
                imageView.setImageResource(defaultDrawableId);
            } else {
                imageView.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
            }

        }

    }

    public static void displyImage(Context context, ImageView imageView,
                                   Uri uri, int defaultDrawableId) {
        // Converts to text and reuses the URL overload, so the empty and "null" checks apply; uri
        // must not be null because toString is called on it.
        displyImage(context, imageView, uri.toString(), defaultDrawableId);
    }

    public static void displayImageNotFit(Context context, ImageView imageView,
                                          String url, int defaultDrawableId) {
        if (!isEmptyOrNull(url)) {
            if (defaultDrawableId != -1) {
                Picasso.with(context).load(url).error(defaultDrawableId)
                        .placeholder(defaultDrawableId).into(imageView);
            } else {
                Picasso.with(context).load(url)
                        .into(imageView);
            }
        } else {
            if (defaultDrawableId != -1) {
                imageView.setImageResource(defaultDrawableId);
            } else {
                imageView.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
    }

    public static void displayImageNotFit(Context context, ImageView imageView,
                                          Uri uri, int defaultDrawableId) {
        // Unlike the other overloads there is no empty check here: the Uri goes straight to
        // Picasso, with or without the default drawable.
        if (defaultDrawableId != -1) {
            Picasso.with(context).load(uri).error(defaultDrawableId).placeholder(defaultDrawableId).into(imageView);
        } else {
            Picasso.with(context).load(uri).into(imageView);
        }
    }


}
