/*
 * Fills a list or grid of gifts for a conversation, reusing row views through a ViewHolder cached
 * in each view's tag. Each row shows the gift image, name and price, plus a background chosen by
 * the gift's isSelected flag. Changing the selection therefore means updating the flag and
 * refreshing the adapter.
 */
package com.sellevan.leying.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellevan.leying.R;
import com.sellevan.leying.model.Gift;
import com.sellevan.leying.module.GlideApp;

import java.util.List;

public class ConversationGiftAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Held by reference, so edits to the caller's list are what getCount and getView read.
     */
    private List<Gift> mList;

    public ConversationGiftAdapter(Context context, List<Gift> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the row position rather than the gift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Gift gift = (Gift) getItem(position);
        ViewHolder holder;
        // A new row is inflated and its child views are looked up once. A recycled row reuses the
        // holder stored in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_conversation_gift, null);
            holder.ivImage = convertView.findViewById(R.id.iv_gift);
            holder.tvTitle = convertView.findViewById(R.id.tv_title);
            holder.tvCoin = convertView.findViewById(R.id.tv_coin);
            holder.wrapper = convertView.findViewById(R.id.wrapper_gift);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GlideApp.with(mContext)
                .load(gift.url)
                .placeholder(R.drawable.default_gift)
                .into(holder.ivImage);
        holder.tvTitle.setText(gift.name);
        // Concatenation turns the int price into text; passing the int directly to setText would
        // be read as a string resource id.
        holder.tvCoin.setText(gift.price + "");
        // Both branches set a background, so a recycled row never keeps the previous gift's
        // selection look.
        holder.wrapper.setBackgroundResource(gift.isSelected ? R.drawable.bg_conversation_gift_selected :
                R.drawable.bg_conversation_gift);
        return convertView;
    }


    private static class ViewHolder {
        ImageView ivImage;
        TextView tvTitle;
        TextView tvCoin;
        View wrapper;
    }
}
