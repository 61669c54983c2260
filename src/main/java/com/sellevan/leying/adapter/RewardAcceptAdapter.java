/*
 * Shows Reward.getlist entries as RecyclerView rows, each with a title-and-coin line, a
 * description and one action button whose look and tap behaviour follow the entry's status string.
 * onCreateViewHolder inflates each row; onBindViewHolder fills it, styles the button through
 * setButtonStyle and attaches click listeners that capture the bound position. Tapping a status
 * "1" button posts task/acceptMoneyReward. On success the entry becomes status "2" and its row is
 * redrawn; on failure the server message is shown in a toast. Status "3" taps and delete-icon taps
 * go to the RewardInterface given to setRewardInterface.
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

public class RewardAcceptAdapter extends RecyclerView.Adapter<RewardAcceptAdapter.RewardViewHolder> {
    /**
     * Used to inflate rows and toast views and as the Toast context, for as long as the adapter
     * lives.
     */
    private Context mContext;
    /**
     * The caller's list, held by reference, so an accept success writes the new status into the
     * caller's own entry objects; a null list makes getItemCount throw.
     */
    private List<Reward.getlist> mRewardList;
    /**
     * Optional; every use is null-checked, so taps that need it do nothing until
     * setRewardInterface is called.
     */
    private RewardInterface mRewardInterface;

    public RewardAcceptAdapter(Context context, List<Reward.getlist> rewardList) {
        this.mContext = context;
        this.mRewardList = rewardList;
    }

    /**
     * Only swaps the reference and sends no notify call, so the caller has to notify the adapter
     * before rows redraw from the new list.
     */
    public void setData(List<Reward.getlist> rewardList) {
        this.mRewardList = rewardList;
    }

    //状态码定义
    public static final String STATUS_ACCEPT = "accept";

    /**
     * Compared with each entry's getStatus(): "1" gets a 领取 button that posts the accept request,
     * "2" a 进行中 button whose taps are ignored, and "3" a 领奖 button handed to onButtonFinishClick.
     */
    public static final String STATUS_1 = "1";
    public static final String STATUS_2 = "2";
    public static final String STATUS_3 = "3";
    public static final String STATUS_CLOSE = "close";
    public static final String STATUS_FINISH = "finish";

    /**
     * Both callbacks receive the tapped view and the position captured when the row was bound:
     * onButtonClick comes from the delete icon, onButtonFinishClick from a status "3" button.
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
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // gives the row's root the parent's layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_reward, parent, false);
        return new RewardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RewardViewHolder holder, final int position) {
        // For example, title "Daily" and coin 5 give "Daily  得5红币", with two spaces between title
        // and reward.
        holder.mTextViewName.setText(mRewardList.get(position).getTitle() + "  " + "得" + mRewardList.get(position).getCoin() + "红币");
        holder.mTextViewContent.setText(mRewardList.get(position).getDescription());

        // Only the three known statuses restyle the button. Any other value makes no style call,
        // so a recycled holder keeps the button look from its previous row. A null status throws
        // NullPointerException in this String switch.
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
        // Set invisible on every bind, so a recycled holder never shows the icon in this list.
        holder.mImageViewDelete.setVisibility(View.INVISIBLE);
        // Each bind installs new listeners, replacing those from the holder's previous row, and
        // each one captures this bind's position.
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
                // The status is read at tap time. An entry already switched to "2" by a finished
                // request ignores taps even before its row is redrawn.
                switch (mRewardList.get(position).getStatus()) {
                    case STATUS_1:
                        // Sends the auth params plus the entry id and type "accept". The callback
                        // runs later and touches only the list entry and the adapter, never this
                        // holder, which may have been rebound meanwhile.
                        EasyHttp.post("task/acceptMoneyReward")
                                .params(Auth.getInstance().getHttpAuthParams())
                                .params("id", mRewardList.get(position).getId())
                                .params("type", STATUS_ACCEPT)
                                .execute(new SimpleCallBack<String>() {
                                    @Override
                                    public void onError(ApiException e) {
                                        // Errors use the message-layout toast and show the
                                        // ApiException's message text.
                                        showToastWithImage1(e.getMessage());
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
                    case STATUS_3:
                        // Collecting the reward is left to the listener; without one the tap does
                        // nothing.
                        if (mRewardInterface != null) {
                            mRewardInterface.onButtonFinishClick(v, position);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Sets the background, text colour and label for one of the three statuses. An unknown status
     * matches no case and changes nothing.
     */
    private void setButtonStyle(RewardViewHolder holder, String status) {
        switch (status) {
            case STATUS_1:
                holder.mButton.setBackgroundResource(R.drawable.btn_enroll_already_bg);
                holder.mButton.setTextColor(Color.parseColor("#FF557F"));
                holder.mButton.setText("领取");
                break;
            case STATUS_2:
                holder.mButton.setBackgroundResource(R.drawable.btn_enroll_ing);
                holder.mButton.setTextColor(Color.parseColor("#A2A2A2"));
                holder.mButton.setText("进行中");
                //禁止再次点击
                holder.mButton.setClickable(false);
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
        // Reads the current list, so right after setData it already reports the new size, even
        // before any notify call.
        return mRewardList.size();
    }

    /**
     * Builds a short, centred toast from view_toast_anim, used for the accept success. The layout
     * needs a TextView with id tv_toast_clear, or the setText call throws.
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
     * Works like showToastWithImage but uses the view_toast_message layout; request errors are
     * shown with it.
     */
    private void showToastWithImage1(CharSequence text) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_toast_message, null);
        TextView tv = (TextView) view.findViewById(R.id.tv_toast_clear);
        tv.setText(text);
        Toast toast = new Toast(mContext);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(view);
        toast.show();
    }

    /**
     * Looks up the four row views once per inflated row, so binding never searches the view tree
     * again.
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
