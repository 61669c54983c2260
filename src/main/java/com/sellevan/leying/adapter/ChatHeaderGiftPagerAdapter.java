/*
 * Shows one gift per page in a swipeable header. setNewData fills an internal list, and the pager
 * asks getCount and instantiateItem for each page. instantiateItem inflates the page, loads the
 * image, and picks button and hint visibility from the gift's receive flag and status. Send and
 * withdraw taps reach the ChatHeaderGiftListener set through setGiftListener, with true for send
 * and false for withdraw. Each page is keyed by its own root view, so destroyItem removes exactly
 * that view.
 */
package com.sellevan.leying.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellevan.leying.R;
import com.sellevan.leying.listener.ChatHeaderGiftListener;
import com.sellevan.leying.model.SendGift;
import com.sellevan.leying.module.GlideApp;

import java.util.ArrayList;
import java.util.List;

public class ChatHeaderGiftPagerAdapter extends PagerAdapter {

    /**
     * The adapter's own copy of the gifts. It is created once in the constructor and afterwards
     * only cleared and refilled, so it is never null.
     */
    private List<SendGift> gifts;
    private OnDataChangedCallback dataChangedCallback;
    private ChatHeaderGiftListener listener;

    public interface OnDataChangedCallback {
        void onPositionChanged(int position);
    }

    public ChatHeaderGiftPagerAdapter(List<SendGift> gifts) {
        this.gifts = new ArrayList<>();
        setNewData(gifts);
    }

    /**
     * Replaces the contents rather than the list reference, so later changes to the caller's list
     * do not reach the pager. A null argument leaves the pager empty. Nothing here notifies the
     * pager of the change.
     */
    public void setNewData(List<SendGift> gifts) {
        this.gifts.clear();
        if (gifts != null) {
            this.gifts.addAll(gifts);
        }
    }

    /**
     * Returns the internal list itself, so edits made through it change what getCount and
     * instantiateItem see.
     */
    public List<SendGift> getCurrentData() {
        return gifts;
    }

    @Override
    public int getCount() {
        return gifts.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view as its key, so an identity comparison is enough.
        return view == object;
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final SendGift gift = gifts.get(position);
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.adapter_chat_header_gift, null);
        ImageView ivGift = view.findViewById(R.id.iv_gift);
        TextView tvName = view.findViewById(R.id.tv_name);
        TextView tvCoin = view.findViewById(R.id.tv_coin);
        Button btnSend = view.findViewById(R.id.btn_send);
        Button btnWithdrawal = view.findViewById(R.id.btn_withdrawal);
        TextView tvStatusHint = view.findViewById(R.id.tv_status_hint);

        GlideApp.with(container.getContext())
                .load(gift.imageUrl)
                .placeholder(R.drawable.default_avatar)
                .into(ivGift);

        tvName.setText(gift.name);
        // Appends the unit suffix to the price, so a price of 10 shows "10" followed by the
        // suffix.
        tvCoin.setText(gift.price + "红币");
        // On the receiving side neither button is offered and only the hint shows. Statuses 2 and
        // 4 produce the same text, and an unknown status leaves the hint visible but empty.
        if (gift.receive) {
            btnSend.setVisibility(View.INVISIBLE);
            btnWithdrawal.setVisibility(View.INVISIBLE);
            tvStatusHint.setVisibility(View.VISIBLE);
            switch (gift.status) {
                case 1: // 送出
                    tvStatusHint.setText("待对方确认送出");
                    break;
                case 2: // 已送达
                    tvStatusHint.setText("已收到");
                    break;
                case 3: // 撤回
                    tvStatusHint.setText("对方已撤回");
                    break;
                case 4: // 自动送出
                    tvStatusHint.setText("已收到");
                    break;
                default:
                    tvStatusHint.setText("");
            }
        } else {
            // On the sending side only status 1 shows the send and withdraw buttons, and only
            // there are click listeners attached. Every other status hides both buttons, and an
            // unknown status hides the hint too.
            switch (gift.status) {
                case 1: // 送出
                    btnSend.setVisibility(View.VISIBLE);
                    btnWithdrawal.setVisibility(View.VISIBLE);
                    tvStatusHint.setVisibility(View.INVISIBLE);

                    btnSend.setOnClickListener(v -> onSendClicked(gift));
                    btnWithdrawal.setOnClickListener(v -> onWithdrawal(gift));
                    break;
                case 2: // 已送达
                    btnSend.setVisibility(View.INVISIBLE);
                    btnWithdrawal.setVisibility(View.INVISIBLE);
                    tvStatusHint.setVisibility(View.VISIBLE);
                    tvStatusHint.setText("已送出");
                    break;
                case 3: // 撤回
                    btnSend.setVisibility(View.INVISIBLE);
                    btnWithdrawal.setVisibility(View.INVISIBLE);
                    tvStatusHint.setVisibility(View.VISIBLE);
                    tvStatusHint.setText("您已撤回");
                    break;
                case 4: // 自动送出
                    btnSend.setVisibility(View.INVISIBLE);
                    btnWithdrawal.setVisibility(View.INVISIBLE);
                    tvStatusHint.setVisibility(View.VISIBLE);
                    tvStatusHint.setText("已自动送出");
                    break;
                default:
                    btnSend.setVisibility(View.INVISIBLE);
                    btnWithdrawal.setVisibility(View.INVISIBLE);
                    tvStatusHint.setVisibility(View.INVISIBLE);
            }
        }

        // The page is attached to the container before it is returned as its own key.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public void setGiftListener(ChatHeaderGiftListener listener) {
        this.listener = listener;
    }

    /**
     * Taps are ignored while no listener has been set.
     */
    private void onSendClicked(SendGift gift) {
        if (listener != null) {
            listener.onClicked(gift, true);
        }
    }

    private void onWithdrawal(SendGift gift) {
        if (listener != null) {
            listener.onClicked(gift, false);
        }
    }
}
