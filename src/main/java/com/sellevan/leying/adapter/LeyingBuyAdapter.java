/*
 * Binds LeyingBuyEntity items into purchase rows with a cover, title, price, description,
 * remaining count and a buy button. Rows are recycled through a holder kept in the view's tag. A
 * finished item hides the remaining-count text and the button. An unfinished item shows them and
 * wires the button to send the entity to the controller, so the controller decides what a purchase
 * does.
 */
package com.sellevan.leying.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornerio.frame.impl.IInvokeController;
import com.sellevan.leying.R;
import com.sellevan.leying.entity.LeyingBuyEntity;

import java.util.List;

public class LeyingBuyAdapter extends LeyingBaseAdapter<LeyingBuyEntity> {

    public LeyingBuyAdapter(Context context, List<LeyingBuyEntity> list, IInvokeController controller) {
        super(context, list, controller);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Inflated only when there is no row to recycle; the holder stores the six child views so
        // they are looked up once per row.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_leying_buy, null);
            viewHolder.ivCover = (ImageView) findView(convertView, R.id.iv_cover);
            viewHolder.tvTitle = (TextView) findView(convertView, R.id.tv_title);
            viewHolder.tvMoney = (TextView) findView(convertView, R.id.tv_money);
            viewHolder.tvDescription = (TextView) findView(convertView, R.id.tv_description);
            viewHolder.tvRemain = (TextView) findView(convertView, R.id.tv_remain);
            viewHolder.btnBuy = (Button) findView(convertView, R.id.btn_buy);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = ((ViewHolder) convertView.getTag());
        }
        final LeyingBuyEntity entity = (LeyingBuyEntity) getItem(position);
        // The cover is loaded through the base class's displayImageNotFit, with bg_default_image
        // as the placeholder.
        displayImageNotFit(viewHolder.ivCover, entity.imgUrl, R.drawable.bg_default_image);
        viewHolder.tvTitle.setText(entity.title);
        // The price is shown after a yen sign, so a price of 25 displays as "¥ 25".
        viewHolder.tvMoney.setText("¥ " + entity.price);
        viewHolder.tvDescription.setText(entity.description);
        if (entity.isFinished) {
            // INVISIBLE rather than GONE keeps the space these views take up, so finished and
            // unfinished rows keep the same layout.
            viewHolder.tvRemain.setVisibility(View.INVISIBLE);
            viewHolder.btnBuy.setVisibility(View.INVISIBLE);
        } else {
            // Both views are set back to VISIBLE because a recycled row may have been hidden by a
            // finished item before.
            viewHolder.tvRemain.setVisibility(View.VISIBLE);
            viewHolder.btnBuy.setVisibility(View.VISIBLE);
            viewHolder.tvRemain.setText("剩余 " + entity.remain + " 件");
            // A new listener replaces the old one on every unfinished bind, so the button always
            // sends the entity for this position.
            viewHolder.btnBuy.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    invokeController.invokeController(80002, entity);
                }
            });
        }
        return convertView;
    }

    private class ViewHolder {

        public ImageView ivCover;

        public TextView tvTitle;

        public TextView tvMoney;

        public TextView tvDescription;

        public TextView tvRemain;

        public Button btnBuy;
    }

}
