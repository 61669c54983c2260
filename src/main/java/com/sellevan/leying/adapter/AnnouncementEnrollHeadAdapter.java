/*
 * Shows a row of enrolled users' round avatars, capped at eight cells when type is 0 and uncapped
 * otherwise. The count comes from the constructor's count argument, not from the list size, so
 * slots past the list end are hidden. In the capped mode the eighth slot shows a "more" image
 * instead of an avatar. Clicks on any avatar go to an optional listener with the whole list and
 * the clicked position.
 */
package com.sellevan.leying.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sellevan.leying.R;
import com.sellevan.leying.model.Announcement;
import com.sellevan.leying.module.GlideApp;
import com.sellevan.leying.utils.DensityUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AnnouncementEnrollHeadAdapter extends RecyclerView.Adapter<AnnouncementEnrollHeadAdapter.MyHolder>{
    private Context mContext;
    private List<Announcement.EnrollUser> mEnrolllist;
    private LinearLayout.LayoutParams mImageParams;
    /**
     * Total number of enrollees reported by the caller. It can exceed the size of mEnrolllist.
     */
    private int mCount=0;
    public  static final int MAX_PHOTO = 8;
    /**
     * 0 means the capped mode with a "more" slot. 1 shows an avatar in every one of mCount cells.
     */
    public int type=0;
    public AnnouncementEnrollHeadAdapter(Context mContext , List<Announcement.EnrollUser> mEnrolllist,int count){
        this.mContext = mContext;
        this.mEnrolllist = mEnrolllist;
        this.mCount=count;
        mImageParams = getImageParams(mContext, MAX_PHOTO);

    }

    /**
     * Example: a 1080px screen at density 3 gives 1080 - 120 = 960, and 960 * 3 / 32 = 90px per
     * side.
     */
    public static LinearLayout.LayoutParams getImageParams(Context context, int maxPhoto) {
        // square image side: 3/32 of the screen width minus 40dp
        int width = context.getResources().getDisplayMetrics().widthPixels - DensityUtils.dp2px(context, 40);
        int imagePadding = width * 3 /32;
        return new LinearLayout.LayoutParams(imagePadding, imagePadding);
    }


    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.adapter_announcement_enroll_head,parent,false);
        return new MyHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, final int position) {

        // The listener is read at bind time, so one set after binding only applies to rows bound
        // later. getLayoutPosition is read at click time so it reflects the row's current place.
        if (itemClickListener != null) {
            holder.imageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = holder.getLayoutPosition();
                    itemClickListener.onItemClick(mEnrolllist, pos);
                }
            });
        }
        // Every cell gets the same square size computed once in the constructor.
        holder.imageview.setLayoutParams(mImageParams);
        // Visibility is reset because a recycled holder may have been hidden as GONE for an
        // earlier position.
        holder.imageview.setVisibility(View.VISIBLE);
        // Index 7 is the last cell when the count is capped at eight. Example: type 0 with mCount
        // 12 shows 8 cells, and the last one shows the "more" image. With mCount exactly 8, all
        // eight are avatars.
        if (position==7){
            if (getType()==1||mCount==8){
                GlideApp.with(mContext).load(mEnrolllist.get(position).avatar).placeholder(R.drawable.default_avatar).into(holder.imageview);
            }else {
                holder.imageview.setImageResource(R.mipmap.more);
            }
        }else {
            // In type 0, a cell whose index is past the end of the list is hidden. This happens
            // when mCount is larger than the list size.
            if (mEnrolllist.size()<=position &&getType()==0){
                holder.imageview.setVisibility(View.GONE);
            }else {
                GlideApp.with(mContext).load(mEnrolllist.get(position).avatar).placeholder(R.drawable.default_avatar).into(holder.imageview);
            }
        }
    }

    @Override
    public int getItemCount() {

        // Example: type 0 with mCount 3 gives 3 cells, and with mCount 20 gives 8. Type 1 with
        // mCount 20 gives 20.
        if (type==0){
            return mCount<=8? mCount:8;
        }
        return mCount;
    }

    /**
     * Does not notify the adapter, so the new type is only seen on the next count query or bind.
     */
    public void setType(int type){
        this.type=type;
    }
    public int getType(){return  type;}
    class MyHolder extends RecyclerView.ViewHolder{
        public CircleImageView imageview;
        public MyHolder(View view){
            super(view);
            imageview=view.findViewById(R.id.photo_head);

        }
    }

    private OnItemClickListener itemClickListener;
    public interface OnItemClickListener{
        void onItemClick(List<Announcement.EnrollUser> list, int i);
    }

    public  void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener=itemClickListener;
    }

}
