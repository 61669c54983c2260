/*
 * Shows a single AccountDetail record in one of nine display modes; the mode, a toolbar title and
 * the record come in through the fragment arguments. onCreate unpacks them before the base
 * onCreate, and initViews sets the title. initEventAndData then either fills the header and up to
 * two label/value rows from the passed record, or, for withdrawal and the two EMPTY modes, shows a
 * loading view and asks the presenter for the record by id. The presenter answers through
 * onWithdrawalDetailSuccess, onWithdrawalDetailFailed or onDetailLoadFinished, which fill the same
 * views and, for withdrawals, add a progress timeline.
 */
package com.sellevan.leying.fragment;

import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sellevan.leying.R;
import com.sellevan.leying.contract.AccountDetailMoreContract;
import com.sellevan.leying.model.AccountDetail;
import com.sellevan.leying.presenter.AccountDetailMorePresenter;
import com.sellevan.leying.utils.DateTimeUtils;
import com.sellevan.leying.utils.StringUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Date;

public class AccountDetailMoreFragment extends ToolbarBaseFragment<AccountDetailMorePresenter>
        implements AccountDetailMoreContract.View {
    
    /**
     * CHARGE and the gift modes render straight from the passed record. WITHDRAWAL and the two
     * EMPTY modes use it only for its id and load the rest. COIN sets nothing.
     */
    public final static int TYPE_CHARGE = 1;
    public final static int TYPE_WITHDRAWAL = 2;
    public final static int TYPE_COIN = 3;
    public final static int TYPE_SEND_GIFT = 4;
    public final static int TYPE_RECEIVE_GIFT = 5;
    public final static int TYPE_WITHDRAWAL_COST = 6;
    public final static int TYPE_WITHDRAWAL_RECEIVE = 7;
    public final static int TYPE_CHARGE_EMPTY = 8;
    public final static int TYPE_WITHDRAWAL_EMPTY = 9;

    @BindView(R.id.tv_sub_title)
    TextView tvSubTitle;
    @BindView(R.id.tv_coin_hint)
    TextView tvCoinHint;
    @BindView(R.id.tv_coin)
    TextView tvCoin;
    /**
     * Two label/value rows, shown or hidden per mode.
     */
    @BindView(R.id.item_first_wrap)
    View firstItemWrap;
    @BindView(R.id.item_first_title)
    TextView tvFirstItemTitle;
    @BindView(R.id.item_first_content)
    TextView tvFirstItemContent;
    @BindView(R.id.item_second_wrap)
    View secondItemWrap;
    @BindView(R.id.item_second_title)
    TextView tvSecondItemTitle;
    @BindView(R.id.item_second_content)
    TextView tvSecondItemContent;
    /**
     * Withdrawal progress timeline, made visible only in onWithdrawalDetailSuccess; its third step
     * and the line above it appear only for finished withdrawals.
     */
    @BindView(R.id.withdrawal_wrap)
    View withdrawalWrap;
    @BindView(R.id.progress_first_title)
    TextView tvProgressFirstTitle;
    @BindView(R.id.progress_first_sub_title)
    TextView tvProgressFirstSubTitle;
    @BindView(R.id.progress_first_time)
    TextView tvProgressFirstTime;
    @BindView(R.id.progress_second_title)
    TextView tvProgressSecondTitle;
    @BindView(R.id.progress_second_sub_title)
    TextView tvProgressSecondSubTitle;
    @BindView(R.id.progress_second_time)
    TextView tvProgressSecondTime;
    @BindView(R.id.progress_third_title)
    TextView tvProgressThirdTitle;
    @BindView(R.id.progress_third_sub_title)
    TextView tvProgressThirdSubTitle;
    @BindView(R.id.progress_third_time)
    TextView tvProgressThirdTime;
    @BindView(R.id.progress_second_under_split_line)
    View viewProgressSecondUnderSplitLine;
    @BindView(R.id.progress_third_wrap)
    View viewProgressThirdWrap;

    /**
     * Stays TYPE_COIN when no arguments are set, which leaves the inflated layout untouched.
     */
    private @ TYPE int currentType = TYPE_COIN;
    private String title = "";
    private AccountDetail accountDetail;
    
    /**
     * The record is stored as a Parcelable. A null item is accepted, and the fetching modes then
     * show an error view instead of loading.
     */
    public static AccountDetailMoreFragment newInstance(@TYPE int type, String title, AccountDetail item) {
        
        Bundle args = new Bundle();
        
        AccountDetailMoreFragment fragment = new AccountDetailMoreFragment();
        args.putString("title", title);
        args.putInt("type", type);
        args.putParcelable("data", item);
        fragment.setArguments(args);
        return fragment;
    }

    @IntDef({TYPE_CHARGE, TYPE_WITHDRAWAL, TYPE_COIN,
            TYPE_SEND_GIFT, TYPE_RECEIVE_GIFT, TYPE_WITHDRAWAL_COST, TYPE_WITHDRAWAL_RECEIVE, TYPE_CHARGE_EMPTY, TYPE_WITHDRAWAL_EMPTY})
    @Retention(RetentionPolicy.SOURCE)
    @interface TYPE {
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Arguments are unpacked before super.onCreate, so these fields are already set for any
        // base-class setup that follows.
        if (getArguments() != null) {
            currentType = getArguments().getInt("type", TYPE_COIN);
            title = getArguments().getString("title");
            accountDetail = getArguments().getParcelable("data");
        }
        super.onCreate(savedInstanceState);
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_charge_detail_more;
    }

    @Override
    protected void initViews() {
        setTopbarTitle(title);
    }

    @Override
    protected void initEventAndData() {
        switch (currentType) {
            case TYPE_CHARGE:
                tvSubTitle.setText("充值");
                firstItemWrap.setVisibility(View.VISIBLE);
                secondItemWrap.setVisibility(View.VISIBLE);
                // The rows are made visible whether or not the record exists, and only their text
                // depends on it being non-null.
                if (accountDetail != null) {
                    tvCoin.setText("+" + accountDetail.coin);
                    tvFirstItemTitle.setText("充值金额");
                    tvFirstItemContent.setText("¥" + StringUtils.formatFloatString(accountDetail.money));
                    tvSecondItemTitle.setText("时间");
                    // CHARGE formats payTime, while the gift modes and the EMPTY charge path
                    // format time.
                    tvSecondItemContent.setText(DateTimeUtils.format(accountDetail.payTime, "yyyy-MM-dd HH:mm"));
                }
                break;
            case TYPE_WITHDRAWAL:
                if (accountDetail != null) {
                    setLoadingView(true);
                    // The loading view stays up until the presenter calls
                    // onWithdrawalDetailSuccess or onWithdrawalDetailFailed.
                    mPresenter.requestWithdrawalDetail(accountDetail.id);
                } else {
                    setErrorView(true, "数据出了点问题.");
                }
                break;
            case TYPE_COIN:
                break;
            case TYPE_SEND_GIFT:
                tvSubTitle.setText("送出礼物");
                firstItemWrap.setVisibility(View.VISIBLE);
                secondItemWrap.setVisibility(View.GONE);
                if (accountDetail != null) {
                    tvCoin.setText("-" + accountDetail.coin);
                    tvFirstItemTitle.setText("时间");
                    tvFirstItemContent.setText(DateTimeUtils.format(accountDetail.time, "yyyy-MM-dd HH:mm"));
                }
                break;
            case TYPE_RECEIVE_GIFT:
                tvSubTitle.setText("收到礼物");
                firstItemWrap.setVisibility(View.VISIBLE);
                secondItemWrap.setVisibility(View.GONE);
                if (accountDetail != null) {
                    tvCoin.setText("+" + accountDetail.coin);
                    tvFirstItemTitle.setText("时间");
                    tvFirstItemContent.setText(DateTimeUtils.format(accountDetail.time, "yyyy-MM-dd HH:mm"));
                }
                break;
            // WITHDRAWAL_COST and WITHDRAWAL_RECEIVE share a subtitle and differ only in the sign
            // put before the coin amount.
            case TYPE_WITHDRAWAL_COST:
                tvSubTitle.setText("撤回礼物");
                firstItemWrap.setVisibility(View.VISIBLE);
                secondItemWrap.setVisibility(View.GONE);
                if (accountDetail != null) {
                    tvCoin.setText("-" + accountDetail.coin);
                    tvFirstItemTitle.setText("时间");
                    tvFirstItemContent.setText(DateTimeUtils.format(accountDetail.time, "yyyy-MM-dd HH:mm"));
                }
                break;
            case TYPE_WITHDRAWAL_RECEIVE:
                tvSubTitle.setText("撤回礼物");
                firstItemWrap.setVisibility(View.VISIBLE);
                secondItemWrap.setVisibility(View.GONE);
                if (accountDetail != null) {
                    tvCoin.setText("+" + accountDetail.coin);
                    tvFirstItemTitle.setText("时间");
                    tvFirstItemContent.setText(DateTimeUtils.format(accountDetail.time, "yyyy-MM-dd HH:mm"));
                }
                break;
            case TYPE_CHARGE_EMPTY:
                if (accountDetail != null) {
                    setLoadingView(true);
                    // Both EMPTY modes fetch with the same call, and onDetailLoadFinished tells
                    // them apart by currentType.
                    mPresenter.requestDetail(accountDetail.id);
                } else {
                    setErrorView(true, "数据出了点问题");
                }
                break;
            case TYPE_WITHDRAWAL_EMPTY:
                if (accountDetail != null) {
                    setLoadingView(true);
                    mPresenter.requestDetail(accountDetail.id);
                } else {
                    setErrorView(true, "数据出了点问题.");
                }
                break;
        }
    }
    
    @Override
    public void onWithdrawalDetailSuccess(AccountDetail accountDetail) {
        setLoadingView(false);
        // The coin amount is always shown as negative here, whatever the status.
        tvCoin.setText("-" + accountDetail.coin);
        // 1 means pending, 2 succeeded and 3 failed, as the subtitles show; any other value leaves
        // the subtitle text and all colours unchanged.
        switch (accountDetail.status) {
            case 1:
                tvSubTitle.setText("提现中");
                tvSubTitle.setTextColor(getResources().getColor(R.color.gray_text));
                tvCoin.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvCoinHint.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case 2:
                tvSubTitle.setText("提现成功");
                tvSubTitle.setTextColor(getResources().getColor(R.color.gray_text));
                tvCoin.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvCoinHint.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case 3:
                tvSubTitle.setText("提现失败");
                tvSubTitle.setTextColor(getResources().getColor(R.color.red_error_text));
                tvCoin.setTextColor(getResources().getColor(R.color.color_CCCCCC));
                tvCoinHint.setTextColor(getResources().getColor(R.color.color_CCCCCC));
                break;
        }
        firstItemWrap.setVisibility(View.VISIBLE);
        secondItemWrap.setVisibility(View.VISIBLE);
        tvFirstItemTitle.setText("提现金额");
        tvFirstItemContent.setText("¥" + StringUtils.formatFloatString(accountDetail.money));
        tvSecondItemTitle.setText("提现账户");
        tvSecondItemContent.setText(accountDetail.account);
        withdrawalWrap.setVisibility(View.VISIBLE);
        tvProgressFirstTitle.setText("已申请提现");
        tvProgressFirstSubTitle.setText("将在3-5个工作日打款");
        // The first two progress steps both show the apply time.
        tvProgressFirstTime.setText(DateTimeUtils.format(accountDetail.applyTime, "yyyy-MM-dd HH:mm"));
        tvProgressSecondTitle.setText("提现中");
        // The expected arrival is five days after the apply time; an application on day n reads as
        // before day n+5.
        tvProgressSecondSubTitle.setText("预计在" + getNextDays(accountDetail.applyTime, 5) + "前到账");
        tvProgressSecondTime.setText(DateTimeUtils.format(accountDetail.applyTime, "yyyy-MM-dd HH:mm"));
        // Only a finished withdrawal, status 2 or 3, shows the third step and the line leading to
        // it, stamped with reviewTime. A pending one hides the step but keeps the line's space,
        // since INVISIBLE still takes up layout.
        if (accountDetail.status == 2) {
            viewProgressSecondUnderSplitLine.setVisibility(View.VISIBLE);
            viewProgressThirdWrap.setVisibility(View.VISIBLE);
            tvProgressThirdTitle.setText("提现成功");
            tvProgressThirdSubTitle.setText("已打款, 请注意查收");
            tvProgressThirdTime.setText(DateTimeUtils.format(accountDetail.reviewTime, "yyyy-MM-dd HH:mm"));
        } else if (accountDetail.status == 3) {
            viewProgressSecondUnderSplitLine.setVisibility(View.VISIBLE);
            viewProgressThirdWrap.setVisibility(View.VISIBLE);
            tvProgressThirdTitle.setText("提现失败");
            tvProgressThirdTitle.setTextColor(getResources().getColor(R.color.colorPrimary));
            tvProgressThirdSubTitle.setText("失败原因: " + accountDetail.description + "\n提现金额已返还到你的账户余额中");
            tvProgressThirdTime.setText(DateTimeUtils.format(accountDetail.reviewTime, "yyyy-MM-dd HH:mm"));
        } else {
            viewProgressSecondUnderSplitLine.setVisibility(View.INVISIBLE);
            viewProgressThirdWrap.setVisibility(View.GONE);
        }
    }
    
    @Override
    public void onWithdrawalDetailFailed(Exception e) {
        // The exception's message becomes the error text.
        setErrorView(true, e.getMessage());
    }
    
    @Override
    public void onDetailLoadFinished(AccountDetail accountDetail) {
        // Only the two EMPTY modes react; in any other mode this callback changes nothing and the
        // loading view stays.
        if (currentType == TYPE_CHARGE_EMPTY){
            setLoadingView(false);
            // The loaded record replaces the one passed in the arguments.
            this.accountDetail = accountDetail;
            tvSubTitle.setText("充值");
            firstItemWrap.setVisibility(View.VISIBLE);
            secondItemWrap.setVisibility(View.VISIBLE);
            if (accountDetail != null) {
                tvCoin.setText("+" + accountDetail.coin);
                tvFirstItemTitle.setText("充值金额");
                tvFirstItemContent.setText("¥" + StringUtils.formatFloatString(accountDetail.money));
                tvSecondItemTitle.setText("时间");
                tvSecondItemContent.setText(DateTimeUtils.format(accountDetail.time, "yyyy-MM-dd HH:mm"));
            }

        }else if (currentType == TYPE_WITHDRAWAL_EMPTY){
            // The withdrawal EMPTY mode reuses the withdrawal rendering, which also clears the
            // loading view.
            onWithdrawalDetailSuccess(accountDetail);
        }
    }

    /**
     * Passes the stamp through DateTimeUtils.getRightLong before building a Date, then adds whole
     * days and returns only the year-month-day form.
     */
    private String getNextDays(long time, int days) {
        long rightTime = DateTimeUtils.getRightLong(time);
        Date date = new Date(rightTime);
        date = DateTimeUtils.addDay(date, days);
        return DateTimeUtils.formatYearMonthDay(date);
    }

}
