/*
 * Binds a list of SignBean member entries to RecyclerView rows inflated from item_sign_adapter.
 * Each row shows the member's nickname and loads the avatar with Glide into both a front image and
 * a back image. Taps on either image go, with the row position, to an optional OnclickInterFace
 * set through setOnclickInterFace. Each ViewHolder builds a FlipAnimation over the front image and
 * the RLTV layout when its row is inflated.
 */
package com.sellevan.leying.SignAndOther;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sellevan.leying.R;
import com.sellevan.leying.views.FlipAnimation;

import java.util.List;

public class SignAdapter extends RecyclerView.Adapter<SignAdapter.ViewHolder> {


    private Context mContext;
    /**
     * Backing data. It is read on every bind and for the item count, so it must not be null.
     */
    private List<SignBean.Data.MemberList> mList;
    /**
     * Optional listener. While it is null, image taps are ignored.
     */
    private OnclickInterFace mOnclickInterFace;

    public void setOnclickInterFace(OnclickInterFace onclickInterFace) {
        mOnclickInterFace = onclickInterFace;
    }

    public SignAdapter(Context context, List<SignBean.Data.MemberList> list) {
        mContext = context;
        mList = list;
    }



    /**
     * Only swaps the reference. Callers must notify the adapter themselves for the rows to reflect
     * the new list.
     */
    public void setList(List<SignBean.Data.MemberList> list) {
        mList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_sign_adapter, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The same avatar URL goes into both faces, so the front and back images show one picture.
        Glide.with(mContext).load(mList.get(position).getAvatar()).into(holder.mImageViewfront);
        Glide.with(mContext).load(mList.get(position).getAvatar()).into(holder.mImageViewBehind);
        holder.mTextViewName.setText(mList.get(position).getNicename());
        // Both listeners capture the position passed to this bind, and that value is what the
        // callback receives.
        holder.mImageViewfront.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnclickInterFace != null) {
                    mOnclickInterFace.onclickfront(v, position);
                }
            }
        });
        holder.mImageViewBehind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnclickInterFace != null) {
                    mOnclickInterFace.onclickBehind(v, position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list makes this throw, so the adapter needs a list from construction on.
        return mList.size();
    }


    /**
     * Looks up the row's views once per inflated row and pairs the front image with the RLTV
     * layout in a FlipAnimation.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView mTextViewReward;
        public final TextView mTextViewName;
        public final ImageView mImageViewfront;
        public final ImageView mImageViewBehind;
        public final RelativeLayout RelativeLayout;
        public final FlipAnimation flipAnimation;

        public ViewHolder(View itemView) {
            super(itemView);
            mTextViewReward = itemView.findViewById(R.id.TV_reward);
            mTextViewName = itemView.findViewById(R.id.TV_artist_name);
            mImageViewfront = itemView.findViewById(R.id.img_sign_front);
            mImageViewBehind = itemView.findViewById(R.id.img_sign_behind);
            RelativeLayout = itemView.findViewById(R.id.RLTV);
            //每一个item添加动画事件
            flipAnimation = new FlipAnimation(mImageViewfront,RelativeLayout);
        }
    }

    /**
     * Receives the two image taps. posit is the adapter position captured when the row was bound.
     */
    public interface OnclickInterFace {
        void onclickfront(View view, int posit);

        void onclickBehind(View view, int posit);
    }
}
