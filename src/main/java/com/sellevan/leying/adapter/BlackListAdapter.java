/*
 * Binds blocked artists into rows with a swipe-out delete button. Tapping the row content or the
 * delete button first closes the swipe menu, then forwards to the adapter's own listeners. Content
 * goes to the item click listener and delete to the item child click listener, each with the
 * holder's current adapter position.
 */
package com.sellevan.leying.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.sellevan.leying.R;
import com.sellevan.leying.model.Artist;
import com.sellevan.leying.module.GlideApp;

import de.hdodenhof.circleimageview.CircleImageView;

public class BlackListAdapter extends BaseQuickAdapter<Artist, BaseViewHolder> {
    public BlackListAdapter() {
        super(R.layout.adapter_black_list, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Artist item) {
        // load avatar
        GlideApp.with(mContext)
                .load(item.avatar)
                .placeholder(R.drawable.default_avatar)
                .into((CircleImageView) helper.getView(R.id.iv_avatar));

        helper.setText(R.id.tv_name, item.nicename);

        // close the swipe menu and forward clicks
        helper.getView(R.id.black_list_content).setOnClickListener(v -> {
            ((EasySwipeMenuLayout) helper.getView(R.id.swipe_menu_layout)).resetStatus();
            // The listener is read at tap time, so with none set the tap only closes the menu.
            if (getOnItemClickListener() != null)
                getOnItemClickListener().onItemClick(this, helper.getView(R.id.black_list_content), helper.getAdapterPosition());
        });
        // Delete is reported as a child click carrying the btn_delete view, so one child listener
        // can tell it apart by view id.
        helper.getView(R.id.btn_delete).setOnClickListener(v -> {
            ((EasySwipeMenuLayout) helper.getView(R.id.swipe_menu_layout)).resetStatus();
            if (getOnItemChildClickListener() != null)
                getOnItemChildClickListener().onItemChildClick(this, helper.getView(R.id.btn_delete), helper.getAdapterPosition());
        });
    }
}
