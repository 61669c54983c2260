/*
 * Shows MemberReward.un_finish_list entries as RecyclerView rows with a title-and-coin line, a
 * description and one status-driven button. Each bind fills the text, styles the button through
 * setButtonStyle and attaches listeners that capture the bound position. A status "1" tap posts
 * task/acceptMoneyReward; success marks the entry "2" and redraws its row. Both success and error
 * messages use the same animated toast. Delete-icon taps and status "88" taps go to the
 * RewardInterface given to setRewardInterface.
 */
package com.sellevan.leying.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sellevan.leying.R;
import com.sellevan.leying.auth.Auth;
import com.sellevan.leying.http.EasyHttp;
import com.sellevan.leying.http.callback.SimpleCallBack;
import com.sellevan.leying.http.exception.ApiException;

import java.util.List;

public class RewardAdapter extends RecyclerView.Adapter<RewardAdapter.RewardViewHolder> {
    private Context mContext;
    /**
     * The caller's list, held by reference, so accept successes write into the caller's entry
     * objects; a null list makes getItemCount throw.
     */
    private List<MemberReward.un_finish_list> mRewardList;
    /**
     * Optional; both uses are null-checked, so those taps do nothing until setRewardInterface is
     * called.
     */
    private RewardInterface mRewardInterface;

    public RewardAdapter(Context context, List<MemberReward.un_finish_list> rewardList) {
        this.mContext = context;
        this.mRewardList = rewardList;
    }

    /**
     * Swaps only the reference and does not notify; the caller has to notify the adapter for rows
     * to redraw.
     */
    public void setData(List<MemberReward.un_finish_list> rewardList) {
        this.mRewardList = rewardList;
    }

    //状态码定义
    public static final String STATUS_ACCEPT = "accept";

    /**
     * Compared with getStatus(): "1" gets a 接受 button that posts the accept request, "2" a 进行中
     * button whose taps are ignored, and "88" (held in STATUS_3) a 领奖 button handed to
     * onButtonFinishClick.
     */
    public static final String STATUS_1 = "1";
    public static final String STATUS_2 = "2";
    public static final String STATUS_3 = "88";
    public static final String STATUS_CLOSE = "close";
    public static final String STATUS_FINISH = "finish";

    /**
     * Callbacks receive the tapped view and the bind-time position: onButtonClick from the delete
     * icon, onButtonFinishClick from a status "88" button.
     */
    public interface RewardInterface {
        public void onButtonClick(View view, int position);

        public void onButtonFinishClick(View view, int position);
    }

    public void setRewardInterface(RewardInterface rewardInterface) {
        this.mRewardInterface = rewardInterface;
    }

    @NonNull
    @Override
    public RewardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_reward, parent, false);
        return new RewardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RewardViewHolder holder, final int position) {
        // For example, title "Daily" and coin 5 give "Daily  得5红币".
        holder.mTextViewName.setText(mRewardList.get(position).getTitle() + "  " + "得" + mRewardList.get(position).getCoin() + "红币");
        holder.mTextViewContent.setText(mRewardList.get(position).getDescription());

        // Status "1" is drawn with the accept style. The click handler reads the raw
        // status, so tapping such a row posts the accept request.
        switch (mRewardList.get(position).getStatus()) {
            case STATUS_1:
                setButtonStyle(holder, STATUS_1);
                break;
            case STATUS_2:
                setButtonStyle(holder, STATUS_2);
                break;
            case STATUS_3:
                setButtonStyle(holder, STATUS_3);
                break;
        }
        // The icon's visibility is never changed here, so it shows as the layout defines; its taps
        // report the bind-time position.
        holder.mImageViewDelete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mRewardInterface != null) {
                    mRewardInterface.onButtonClick(v, position);
                }
            }
        });

        holder.mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The status is read at tap time, so an entry already set to "2" ignores taps
                // before its row is redrawn.
                switch (mRewardList.get(position).getStatus()) {
                    case STATUS_1:
                        // Posts the auth params, the entry id and type "accept"; the later
                        // callback updates only the list entry and the adapter, not this holder.
                        EasyHttp.post("task/acceptMoneyReward")
                                .params(Auth.getInstance().getHttpAuthParams())
                                .params("id", mRewardList.get(position).getId())
                                .params("type", STATUS_ACCEPT)
                                .execute(new SimpleCallBack<String>() {
                                    @Override
                                    public void onError(ApiException e) {
                                        // Errors reuse the animated toast, showing the
                                        // ApiException's message.
                                        showToastWithImage(e.getMessage());
                                    }

                                    @Override
                                    public void onSuccess(String response) {
                                        showToastWithImage("任务已接受");
                                        // The list entry takes the new status and its row is
                                        // redrawn from it, wherever that row now is.
                                        mRewardList.get(position).setStatus(STATUS_2);
                                        notifyItemChanged(position);
                                    }
                                });
                        break;
                    case STATUS_2:
                        break;
                    // Reward collection is left to the listener; without one the tap does nothing.
                    case STATUS_3:
                        if (mRewardInterface != null) {
                            mRewardInterface.onButtonFinishClick(v, position);
                        }
                        break;
                }
            }
        });
    }


    /**
     * Styles the button for "1", "2" or "88". Any other status makes no call, so a recycled holder
     * keeps the look from its last row.
     */
    private void setButtonStyle(RewardViewHolder holder, String status) {
        switch (status) {
            case STATUS_1:
                holder.mButton.setBackgroundResource(R.drawable.btn_enroll_already_bg);
                holder.mButton.setTextColor(Color.parseColor("#FF557F"));
                holder.mButton.setText("接受");
                break;
            case STATUS_2:
                holder.mButton.setBackgroundResource(R.drawable.btn_enroll_ing);
                holder.mButton.setTextColor(Color.parseColor("#A2A2A2"));
                holder.mButton.setText("进行中");

                break;
            case STATUS_3:
                holder.mButton.setBackgroundResource(R.drawable.btn_enroll_check_bg);
                holder.mButton.setTextColor(Color.parseColor("#ffffff"));
                holder.mButton.setText("领奖");
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Reads the current list, so after setData this already returns the new size.
        return mRewardList.size();
    }

    /**
     * Shows text in a short, centred toast built from view_toast_anim; that layout needs a
     * TextView with id tv_toast_clear, or setText throws.
     */
    private void showToastWithImage(CharSequence text) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_toast_anim, null);
        TextView tv = (TextView) view.findViewById(R.id.tv_toast_clear);
        tv.setText(text);
        Toast toast = new Toast(mContext);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(view);
        toast.show();
    }

    /**
     * Finds the four row views once per inflated row so that binds reuse them.
     */
    public static class RewardViewHolder extends RecyclerView.ViewHolder {
        public final TextView mTextViewName;
        public final TextView mTextViewContent;
        public final Button mButton;
        public final ImageView mImageViewDelete;

        public RewardViewHolder(View itemView) {
            super(itemView);
            mTextViewName = itemView.findViewById(R.id.item_reward_name);
            mTextViewContent = itemView.findViewById(R.id.item_reward_content);
            mButton = itemView.findViewById(R.id.item_reward_button);
            mImageViewDelete = itemView.findViewById(R.id.item_reward_delete);
        }
    }
}
