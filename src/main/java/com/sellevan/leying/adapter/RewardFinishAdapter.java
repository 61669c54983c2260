/*
 * Lists MemberReward.finish_list entries as display-only rows showing the title, the finish time
 * and the coin reward, with no click handling. The caller's list is held by reference, and setData
 * only swaps it, so the caller has to notify the adapter afterwards.
 */
package com.sellevan.leying.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sellevan.leying.R;

import java.util.List;

public class RewardFinishAdapter extends RecyclerView.Adapter<RewardFinishAdapter.RewardViewHolder> {
    private Context mContext;
    private List<MemberReward.finish_list> mRewardList;

    public RewardFinishAdapter(Context context, List<MemberReward.finish_list> rewardList) {
        this.mContext = context;
        this.mRewardList = rewardList;
    }
    public void setData(List<MemberReward.finish_list> rewardList) {
        this.mRewardList = rewardList;
    }

    @NonNull
    @Override
    public RewardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_reward_finish, parent, false);
        return new RewardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RewardViewHolder holder, final int position) {
        holder.mTextViewName.setText(mRewardList.get(position).getTitle());
        // The finish time is shown exactly as the entry returns it, with no formatting.
        holder.mTextViewFinishTime.setText(mRewardList.get(position).getFinish_time());
        // Coin 5 gives "得5红币"; the title sits in its own view, not on this line.
        holder.mTextViewCoin.setText("得" + mRewardList.get(position).getCoin() + "红币");

    }

    @Override
    public int getItemCount() {
        // A null list makes this throw; the size is read from whichever list setData last set.
        return mRewardList.size();
    }

    /**
     * Finds the three text views once per inflated row so that binds reuse them.
     */
    public static class RewardViewHolder extends RecyclerView.ViewHolder {
        public final TextView mTextViewName;
        public final TextView mTextViewFinishTime;
        public final TextView mTextViewCoin;



        public RewardViewHolder(View itemView) {
            super(itemView);
            mTextViewName = itemView.findViewById(R.id.item_reward_finish_name);
            mTextViewFinishTime = itemView.findViewById(R.id.item_reward_finish_content);
            mTextViewCoin = itemView.findViewById(R.id.item_reward_finish_reward);
        }
    }
}
