// Stand-in for RongCloud IMKit's text message item: a bubble with the text.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/**
 * This stub sets the text plainly, with no clickable links or emoji images, and its long press
 * does nothing, unlike IMKit, which offers a copy option.
 */
@ProviderTag(messageContent = TextMessage.class)
public class TextMessageItemProvider extends IContainerItemProvider.MessageProvider<TextMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        return new TextView(context);
    }

    @Override
    public void bindView(View v, int position, TextMessage content, UIMessage message) {
        bubble((TextView) v, message, content.getContent());
    }

    @Override
    public Spannable getContentSummary(TextMessage data) {
        return new SpannableString(data.getContent());
    }

    /** Green on the sender's side, white on the receiver's. */
    static void bubble(TextView view, UIMessage message, CharSequence text) {
        float dp = view.getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(6 * dp);
        background.setColor(message.getMessageDirection() == Message.MessageDirection.SEND ? 0xFF9FE658 : 0xFFFFFFFF);
        view.setBackground(background);
        view.setPadding((int) (10 * dp), (int) (8 * dp), (int) (10 * dp), (int) (8 * dp));
        view.setMaxWidth((int) (240 * dp));
        view.setTextSize(15);
        view.setTextColor(0xFF333333);
        view.setText(text);
    }
}
