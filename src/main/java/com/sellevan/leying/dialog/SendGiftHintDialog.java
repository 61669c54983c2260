/*
 * Dialog that loads a gift image from the URL given at construction and shows a default gift
 * drawable until the image arrives, with a close button that dismisses it.
 */
package com.sellevan.leying.dialog;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;

import com.sellevan.leying.R;
import com.sellevan.leying.module.GlideApp;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.ViewHolder;

/**
 * 送礼提示
 */
@SuppressLint("ValidFragment")
public class SendGiftHintDialog extends BaseNiceDialog {

    /**
     * Set once by the constructor and read in convertView as the image source.
     */
    private String url;

    public SendGiftHintDialog(String giftURL) {
        this.url = giftURL;
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_send_gift_hint;
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        // 显示图片
        GlideApp.with(getContext()).load(url).placeholder(R.drawable.default_gift).into((ImageView)
                holder.getView(R.id.iv_gift));

        holder.getView(R.id.btn_close).setOnClickListener(view -> this.dismiss());
    }
}
