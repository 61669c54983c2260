/*
 * Renders gift messages as chat bubbles in the RongCloud IM conversation list and handles taps on
 * them. newView inflates the item layout once and caches its child views in a ViewHolder stored as
 * the view's tag. bindView reads that holder back, then picks the bubble side and wording from the
 * message direction and fills in the title, description and gift image. A tap asks RongMyContext
 * for the gift's status by its send id, and a long press offers a one-item menu that deletes the
 * message.
 */
package com.sellevan.leying.rong.provider;

import android.content.Context;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornerio.frame.module.BitmapModule;
import com.sellevan.leying.R;
import com.sellevan.leying.dialog.DialogManager;
import com.sellevan.leying.rong.RongMyContext;
import com.sellevan.leying.rongcloud.message.RongGiftMessage;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

/**
 * Registers this provider for RongGiftMessage content, showing portraits and send progress, with
 * bubbles aligned to the sides rather than centred.
 */
@ProviderTag(messageContent = RongGiftMessage.class, showProgress = true, showPortrait = true, centerInHorizontal = false)
public class RongGiftMessageProvider extends IContainerItemProvider.MessageProvider<RongGiftMessage> {
    @Override
    public View newView(Context context, ViewGroup group) {
        // Inflated without a parent, so the list supplies the layout params when it attaches the
        // row.
        View view = LayoutInflater.from(context).inflate(R.layout.rong_de_customize_message_gift, null);
        ViewHolder holder = new ViewHolder();
        holder.title = (TextView) view.findViewById(R.id.tv_title);
        holder.description = (TextView) view.findViewById(R.id.tv_description);
        holder.ivImage = (ImageView) view.findViewById(R.id.iv_image);
        holder.bg = (RelativeLayout) view.findViewById(R.id.rc_img);
        // bindView casts this tag back to ViewHolder, so every view this provider binds must come
        // from newView.
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View v, int position, final RongGiftMessage content, final UIMessage message) {
        ViewHolder holder = (ViewHolder) v.getTag();
        // Outgoing messages get the right-hand bubble and "you sent" wording, and all other
        // directions get the left-hand bubble and "sent to you" wording.
        if(message.getMessageDirection() == Message.MessageDirection.SEND){//消息方向，自己发送的
            holder.bg.setBackgroundResource(R.drawable.rc_ic_bubble_right);
            // Count and description are joined with no separator, e.g. count 3 and description
            // "朵花" give "你送给 TA3朵花".
            holder.description.setText("你送给 TA" + content.count + content.description);
        } else {
            holder.bg.setBackgroundResource(R.drawable.rc_ic_bubble_left);
            holder.description.setText("TA 送给你" + content.count + content.description);
        }
        // E.g. name "玫瑰" with count 3 gives "玫瑰 x 3".
        holder.title.setText(content.name + " x " + content.count);
        // Loads the gift image through the application context, with bg_default_image as the
        // placeholder.
        BitmapModule.displayImageNotFit(v.getContext().getApplicationContext(), holder.ivImage, content.imageUrl, R.drawable.bg_default_image);
    }

    @Override
    public Spannable getContentSummary(RongGiftMessage data) {
        // No summary text is supplied for gift messages.
        return null;
    }

    @Override
    public void onItemClick(View view, int position, RongGiftMessage content, UIMessage message) {
        // Reads sendId from the UIMessage's own content instead of the content parameter.
        RongGiftMessage rongGiftMessage = (RongGiftMessage) message.getContent();
        RongMyContext.getInstance().fetchSendedGiftStatus(view.getContext(), rongGiftMessage.sendId);
    }

    @Override
    public void onItemLongClick(final View view, final int position, final RongGiftMessage content, final UIMessage message) {
        String[] items = {"删除消息"};
        // The list has a single entry, so any confirmation deletes this message.
        DialogManager.showListDialog(view.getContext(), items, "", new DialogManager.DialogConfirmListener() {
            @Override
            public void onConfirmBtnClick(String text) {
                // Deletes by local message id, with no callback, so the outcome is not reported
                // here.
                RongIM.getInstance().deleteMessages(new int[]{message.getMessageId()}, null);
            }
        });
    }

    /**
     * Caches the row's child views so bindView avoids repeated findViewById lookups.
     */
    public class ViewHolder {
        public TextView title;
        public TextView description;
        public ImageView ivImage;
        public RelativeLayout bg;
    }

}
