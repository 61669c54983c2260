/*
 * Runs a daily sign-in screen inside a toolbar fragment. On start it loads the member's sign-in
 * info from sign/getMemberSignInfo and, from the returned status, shows either a single sign
 * button or a grid of nine face-down cards built from the returned member list. The button posts
 * sign/memberSignUp alone. Tapping a card front posts the same endpoint with that card's index as
 * click_key, fills every card's reward text, flips the chosen card at once and the other eight
 * after a delay. mMemberList, filled by inithttp, is read by SetImgAndText1 and by the card-back
 * click handler, so both depend on that request having succeeded first. Once the day is signed,
 * unclick disables the nine card fronts, while the card backs still open member pages through
 * viewArtist.
 */
package com.sellevan.leying.fragment;

import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.sellevan.leying.R;
import com.sellevan.leying.SignAndOther.SignBean;
import com.sellevan.leying.SignAndOther.SignRewardBean;
import com.sellevan.leying.SignAndOther.SignButtonRewardBean;
import com.sellevan.leying.activity.ArtistActivity;
import com.sellevan.leying.activity.ArtistCenterActivity;
import com.sellevan.leying.auth.Auth;
import com.sellevan.leying.contract.EmptyContract;
import com.sellevan.leying.http.EasyHttp;
import com.sellevan.leying.http.callback.JSONObjectCallBack;
import com.sellevan.leying.http.callback.SimpleCallBack;
import com.sellevan.leying.http.exception.ApiException;
import com.sellevan.leying.http.request.PostRequest;
import com.sellevan.leying.presenter.EmptyPresenter;
import com.sellevan.leying.views.FlipAnimation;
import com.sellevan.leying.views.MySignView;
import com.qmuiteam.qmui.widget.textview.QMUILinkTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Network calls are made directly here with EasyHttp; the shown code makes no presenter calls.
 */
public class SignFragment extends ToolbarBaseFragment<EmptyPresenter> implements
        EmptyContract.View {
    /**
     * Nine card containers, one per grid slot; flipCardN starts its flip animation on the matching
     * mViewN.
     */
    @BindView(R.id.re_sign_1)
    RelativeLayout mView1;
    @BindView(R.id.re_sign_2)
    RelativeLayout mView2;
    @BindView(R.id.re_sign_3)
    RelativeLayout mView3;
    @BindView(R.id.re_sign_4)
    RelativeLayout mView4;
    @BindView(R.id.re_sign_5)
    RelativeLayout mView5;
    @BindView(R.id.re_sign_6)
    RelativeLayout mView6;
    @BindView(R.id.re_sign_7)
    RelativeLayout mView7;
    @BindView(R.id.re_sign_8)
    RelativeLayout mView8;
    @BindView(R.id.re_sign_9)
    RelativeLayout mView9;
    /**
     * Image inside the sign-button panel, switched to ic_sign_qdwc after a successful plain
     * sign-up or when the server reports the day already signed.
     */
    @BindView(R.id.img_sign_no9)
    ImageView mImageViewno9;
    /**
     * Panel holding the sign button; it is visible when status is not "1", and its click listener
     * calls initSign() with no card index.
     */
    @BindView(R.id.re_sign_no9)
    RelativeLayout mRelativeLayoutno9;
    /**
     * Panel holding the card grid, made visible only when status equals "1".
     */
    @BindView(R.id.re_sign_yes9)
    RelativeLayout mRelativeLayoutyes9;
    /**
     * Card fronts: a tap sends that card's index to initSign(x) through the shared onClick
     * listener, and unclick disables all nine after any sign-in.
     */
    @BindView(R.id.img_sign_1)
    ImageView mImageView1;
    @BindView(R.id.img_sign_2)
    ImageView mImageView2;
    @BindView(R.id.img_sign_3)
    ImageView mImageView3;
    @BindView(R.id.img_sign_4)
    ImageView mImageView4;
    @BindView(R.id.img_sign_5)
    ImageView mImageView5;
    @BindView(R.id.img_sign_6)
    ImageView mImageView6;
    @BindView(R.id.img_sign_7)
    ImageView mImageView7;
    @BindView(R.id.img_sign_8)
    ImageView mImageView8;
    @BindView(R.id.img_sign_9)
    ImageView mImageView9;
    /**
     * Name labels on the card backs, filled from each member's getNicename in list order.
     */
    @BindView(R.id.TV_artist_name_1)
    TextView mTextViewA1;
    @BindView(R.id.TV_artist_name_2)
    TextView mTextViewA2;
    @BindView(R.id.TV_artist_name_3)
    TextView mTextViewA3;
    @BindView(R.id.TV_artist_name_4)
    TextView mTextViewA4;
    @BindView(R.id.TV_artist_name_5)
    TextView mTextViewA5;
    @BindView(R.id.TV_artist_name_6)
    TextView mTextViewA6;
    @BindView(R.id.TV_artist_name_7)
    TextView mTextViewA7;
    @BindView(R.id.TV_artist_name_8)
    TextView mTextViewA8;
    @BindView(R.id.TV_artist_name_9)
    TextView mTextViewA9;
    /**
     * Labels filled from each member's getCategory; index N-1 of mMemberList feeds the view
     * numbered N.
     */
    @BindView(R.id.TV_artist_zhiye_1)
    TextView mTextViewZ1;
    @BindView(R.id.TV_artist_zhiye_2)
    TextView mTextViewZ2;
    @BindView(R.id.TV_artist_zhiye_3)
    TextView mTextViewZ3;
    @BindView(R.id.TV_artist_zhiye_4)
    TextView mTextViewZ4;
    @BindView(R.id.TV_artist_zhiye_5)
    TextView mTextViewZ5;
    @BindView(R.id.TV_artist_zhiye_6)
    TextView mTextViewZ6;
    @BindView(R.id.TV_artist_zhiye_7)
    TextView mTextViewZ7;
    @BindView(R.id.TV_artist_zhiye_8)
    TextView mTextViewZ8;
    @BindView(R.id.TV_artist_zhiye_9)
    TextView mTextViewZ9;
    /**
     * Title line telling the user what to do next; it switches to the already-signed text once the
     * day is signed.
     */
    @BindView(R.id.TV_sign_Title)
    TextView mTextViewTitle;
    /**
     * Card back panels: FlipAnimation turns from the front image to this panel, and a tap opens
     * the matching member through viewArtist. unclick never disables them, so they stay tappable
     * after the flip.
     */
    @BindView(R.id.RLTV_1)
    RelativeLayout mRelativeLayout1;
    /**
     * Back-side avatar, loaded from the same URL as the front image of the same card.
     */
    @BindView(R.id.img_sign_behind_1)
    ImageView mImageViewBehind1;
    @BindView(R.id.RLTV_2)
    RelativeLayout mRelativeLayout2;
    @BindView(R.id.img_sign_behind_2)
    ImageView mImageViewBehind2;
    @BindView(R.id.RLTV_3)
    RelativeLayout mRelativeLayout3;
    @BindView(R.id.img_sign_behind_3)
    ImageView mImageViewBehind3;
    @BindView(R.id.RLTV_4)
    RelativeLayout mRelativeLayout4;
    @BindView(R.id.img_sign_behind_4)
    ImageView mImageViewBehind4;
    @BindView(R.id.RLTV_5)
    RelativeLayout mRelativeLayout5;
    @BindView(R.id.img_sign_behind_5)
    ImageView mImageViewBehind5;
    @BindView(R.id.RLTV_6)
    RelativeLayout mRelativeLayout6;
    @BindView(R.id.img_sign_behind_6)
    ImageView mImageViewBehind6;
    @BindView(R.id.RLTV_7)
    RelativeLayout mRelativeLayout7;
    @BindView(R.id.img_sign_behind_7)
    ImageView mImageViewBehind7;
    @BindView(R.id.RLTV_8)
    RelativeLayout mRelativeLayout8;
    @BindView(R.id.img_sign_behind_8)
    ImageView mImageViewBehind8;
    @BindView(R.id.RLTV_9)
    RelativeLayout mRelativeLayout9;
    @BindView(R.id.img_sign_behind_9)
    ImageView mImageViewBehind9;
    /**
     * Sign-in calendar view; inithttp hands it names, dates and signed flags, and SignDayAdd is
     * called on it after each sign-in.
     */
    @BindView(R.id.MSV1)
    MySignView mMySignView;
    /**
     * Shows the description string returned by getMemberSignInfo.
     */
    @BindView(R.id.tv_sign_intro)
    QMUILinkTextView QMUILinkTextView;
    /**
     * Members from the last getMemberSignInfo reply; empty until that request succeeds, and the
     * code reads indices 0 to 8, so it needs at least nine entries.
     */
    private List<SignBean.Data.MemberList> mMemberList = new ArrayList<>();
    /**
     * Kept from the reply and copied into the intro text view.
     */
    private String description;
    /**
     * Starts true and is replaced by the server's isIs_sign_up value; when it is true, inithttp
     * disables the cards and marks the day as signed.
     */
    private boolean is_sign_up = true;
    /**
     * Buffers passed to mMySignView through setReward, setDate and setImg.
     */
    private List<String> ListName = new ArrayList<>();
    private List<String> ListDate = new ArrayList<>();
    private List<Boolean> ListSign = new ArrayList<>();
    /**
     * Milliseconds before the eight unchosen cards flip after a card sign-in; 3500 against
     * DELAYTIME2's 1000 leaves 2500 ms between the reward toast and the rest of the grid turning.
     */
    private static final int DELAYTIME = 3500;
    /**
     * Milliseconds before the reward toast appears, so it comes after the chosen card has begun to
     * flip.
     */
    private static final int DELAYTIME2 = 1000;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sign_1;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        // The dialog stays up until getMemberSignInfo answers, whether it succeeds or fails.
        showLoadingDialog(null);

        // The sign button signs in without a card index; its panel is only visible when status is
        // not "1".
        mRelativeLayoutno9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initSign();
            }
        });
        setTopbarTitle("签到");
        // Starts the info request whose reply decides which panel is visible and fills
        // mMemberList.
        inithttp();
        // One listener instance serves both fronts and backs; its switch maps each view id to a
        // card index.
        onClick onClick = new onClick();
        mImageView1.setOnClickListener(onClick);
        mImageView2.setOnClickListener(onClick);
        mImageView3.setOnClickListener(onClick);
        mImageView4.setOnClickListener(onClick);
        mImageView5.setOnClickListener(onClick);
        mImageView6.setOnClickListener(onClick);
        mImageView7.setOnClickListener(onClick);
        mImageView8.setOnClickListener(onClick);
        mImageView9.setOnClickListener(onClick);
        mRelativeLayout1.setOnClickListener(onClick);
        mRelativeLayout2.setOnClickListener(onClick);
        mRelativeLayout3.setOnClickListener(onClick);
        mRelativeLayout4.setOnClickListener(onClick);
        mRelativeLayout5.setOnClickListener(onClick);
        mRelativeLayout6.setOnClickListener(onClick);
        mRelativeLayout7.setOnClickListener(onClick);
        mRelativeLayout8.setOnClickListener(onClick);
        mRelativeLayout9.setOnClickListener(onClick);
    }

    /**
     * Posts sign/memberSignUp with only the auth params. On success it parses
     * SignButtonRewardBean, shows the reward and sign messages together in one toast, calls
     * SignDayAdd and puts the button into its signed, non-clickable state.
     */
    private void initSign() {
        PostRequest postRequest = (PostRequest) EasyHttp.post("sign/memberSignUp")
                .params(Auth.getInstance().getHttpAuthParams());
        postRequest.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                // An error only shows its message; the button stays clickable, so the user can try
                // again.
                Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String result) {
                SignButtonRewardBean bean = new Gson().fromJson(result, SignButtonRewardBean.class);
                showToastWithDoubleMessage(bean.getData().getReward_message(),
                        bean.getData().getSign_message());
                mMySignView.SignDayAdd();
                mImageViewno9.setImageResource(R.drawable.ic_sign_qdwc);
                // Stops further taps from sending a second sign-up for the same day.
                mRelativeLayoutno9.setClickable(false);
                mTextViewTitle.setText("今日已签到");
            }
        });
    }

    /**
     * Same endpoint as initSign() but adds click_key, the card index "0" to "8" chosen in onClick.
     * The reply's reward list fills all nine reward labels before any card turns. So the chosen
     * card shows its reward as it flips, and the others show theirs when they flip later.
     */
    private void initSign(final String x) {
        PostRequest postRequest = (PostRequest) EasyHttp.post("sign/memberSignUp")
                .params(Auth.getInstance().getHttpAuthParams())
                .params("click_key", x);
        postRequest.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String result) {
                // Final so the delayed Runnables below can read its messages.
                final SignRewardBean bean = new Gson().fromJson(result, SignRewardBean.class);
                SetText2(bean);
                mMySignView.SignDayAdd();
                mTextViewTitle.setText("今日已签到");
                // Flip the chosen card, show the reward, then reveal the other cards
                switch (x) {
                    // Example: tapping the fourth card sends "3", so case "3" makes A4, R4 and Z4
                    // fully opaque and flips card 4 at once. The toast follows at 1000 ms, and
                    // cards 1 to 3 and 5 to 9 flip at 3500 ms. Every case follows this pattern
                    // with its own index.
                    case "0":
                        // Only the chosen card's name, reward and category labels are set to full
                        // opacity; the other eight keep whatever alpha the layout gives them.
                        mTextViewA1.setAlpha(1.0f);
                        mTextViewR1.setAlpha(1.0f);
                        mTextViewZ1.setAlpha(1.0f);
                        flipCard1();
                        // new Handler() binds to the looper of the thread running onSuccess, and
                        // both delays count from the moment the reply is handled.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                showToastWithDoubleMessage(bean.getData().getReward_message(), bean.getData().getSign_message());
                            }
                        }, DELAYTIME2);

                        // The eight other cards flip together in one Runnable; each flipCard call
                        // also runs unclick.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                flipCard2();
                                flipCard3();
                                flipCard4();
                                flipCard5();
                                flipCard6();
                                flipCard7();
                                flipCard8();
                                flipCard9();
                            }
                        }, DELAYTIME);
                        break;
                    case "1":
                        mTextViewA2.setAlpha(1.0f);
                        mTextViewR2.setAlpha(1.0f);
                        mTextViewZ2.setAlpha(1.0f);
                        flipCard2();
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                showToastWithDoubleMessage(bean.getData().getReward_message(), bean.getData().getSign_message());
                            }
                        }, DELAYTIME2);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                flipCard1();
                                flipCard3();
                                flipCard4();
                                flipCard5();
                                flipCard6();
                                flipCard7();
                                flipCard8();
                                flipCard9();
                            }
                        }, DELAYTIME);
                        break;
                    case "2":
                        mTextViewA3.setAlpha(1.0f);
                        mTextViewR3.setAlpha(1.0f);
                        mTextViewZ3.setAlpha(1.0f);
                        flipCard3();
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                showToastWithDoubleMessage(bean.getData().getReward_message(), bean.getData().getSign_message());
                            }
                        }, DELAYTIME2);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                flipCard1();
                                flipCard2();
                                flipCard4();
                                flipCard5();
                                flipCard6();
                                flipCard7();
                                flipCard8();
                                flipCard9();
                            }
                        }, DELAYTIME);
                        break;
                    case "3":
                        mTextViewA4.setAlpha(1.0f);
                        mTextViewR4.setAlpha(1.0f);
                        mTextViewZ4.setAlpha(1.0f);
                        flipCard4();
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                showToastWithDoubleMessage(bean.getData().getReward_message(),
                                        bean.getData().getSign_message());
                            }
                        }, DELAYTIME2);

                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                flipCard1();
                                flipCard2();
                                flipCard3();
                                flipCard5();
                                flipCard6();
                                flipCard7();
                                flipCard8();
                                flipCard9();
                            }
                        }, DELAYTIME);
                        break;
                    case "4":
                        mTextViewA5.setAlpha(1.0f);
                        mTextViewR5.setAlpha(1.0f);
                        mTextViewZ5.setAlpha(1.0f);
                        flipCard5();
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                showToastWithDoubleMessage(bean.getData().getReward_message(),
                                        bean.getData().getSign_message());
                            }
                        }, DELAYTIME2);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                flipCard1();
                                flipCard2();
                                flipCard3();
                                flipCard4();
                                flipCard6();
                                flipCard7();
                                flipCard8();
                                flipCard9();
                            }
                        }, DELAYTIME);
                        break;
                    case "5":
                        mTextViewA6.setAlpha(1.0f);
                        mTextViewR6.setAlpha(1.0f);
                        mTextViewZ6.setAlpha(1.0f);
                        flipCard6();
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                showToastWithDoubleMessage(bean.getData().getReward_message(),
                                        bean.getData().getSign_message());
                            }
                        }, DELAYTIME2);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                flipCard1();
                                flipCard2();
                                flipCard3();
                                flipCard4();
                                flipCard5();
                                flipCard7();
                                flipCard8();
                                flipCard9();
                            }
                        }, DELAYTIME);
                        break;
                    case "6":
                        mTextViewA7.setAlpha(1.0f);
                        mTextViewR7.setAlpha(1.0f);
                        mTextViewZ7.setAlpha(1.0f);
                        flipCard7();
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                showToastWithDoubleMessage(bean.getData().getReward_message(),
                                        bean.getData().getSign_message());
                            }
                        }, DELAYTIME2);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                flipCard1();
                                flipCard2();
                                flipCard3();
                                flipCard4();
                                flipCard5();
                                flipCard6();
                                flipCard8();
                                flipCard9();
                            }
                        }, DELAYTIME);
                        break;
                    case "7":
                        mTextViewA8.setAlpha(1.0f);
                        mTextViewR8.setAlpha(1.0f);
                        mTextViewZ8.setAlpha(1.0f);
                        flipCard8();
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                showToastWithDoubleMessage(bean.getData().getReward_message(),
                                        bean.getData().getSign_message());
                            }
                        }, DELAYTIME2);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                flipCard1();
                                flipCard2();
                                flipCard3();
                                flipCard4();
                                flipCard5();
                                flipCard6();
                                flipCard7();
                                flipCard9();
                            }
                        }, DELAYTIME);
                        break;
                    // A value outside "0" to "8" matches no case, so no card flips, though the
                    // reward labels, calendar and title were already updated above.
                    case "8":
                        mTextViewA9.setAlpha(1.0f);
                        mTextViewR9.setAlpha(1.0f);
                        mTextViewZ9.setAlpha(1.0f);
                        flipCard9();
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                showToastWithDoubleMessage(bean.getData().getReward_message(),
                                        bean.getData().getSign_message());
                            }
                        }, DELAYTIME2);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                flipCard1();
                                flipCard2();
                                flipCard3();
                                flipCard4();
                                flipCard5();
                                flipCard6();
                                flipCard7();
                                flipCard8();
                            }
                        }, DELAYTIME);
                        break;
                }
            }
        });
    }

    /**
     * Reward labels on the card backs, written by SetText2 and made opaque for the chosen card in
     * initSign(x).
     */
    @BindView(R.id.TV_reward_1)
    TextView mTextViewR1;
    @BindView(R.id.TV_reward_2)
    TextView mTextViewR2;
    @BindView(R.id.TV_reward_3)
    TextView mTextViewR3;
    @BindView(R.id.TV_reward_4)
    TextView mTextViewR4;
    @BindView(R.id.TV_reward_5)
    TextView mTextViewR5;
    @BindView(R.id.TV_reward_6)
    TextView mTextViewR6;
    @BindView(R.id.TV_reward_7)
    TextView mTextViewR7;
    @BindView(R.id.TV_reward_8)
    TextView mTextViewR8;
    @BindView(R.id.TV_reward_9)
    TextView mTextViewR9;

    /**
     * Copies entries 0 to 8 of reward_list.getNo() into the nine reward labels in card order; the
     * list must hold at least nine strings, or get throws IndexOutOfBoundsException.
     */
    private void SetText2(SignRewardBean bean) {
        mTextViewR1.setText(bean.getData().getReward_list().getNo().get(0));
        mTextViewR2.setText(bean.getData().getReward_list().getNo().get(1));
        mTextViewR3.setText(bean.getData().getReward_list().getNo().get(2));
        mTextViewR4.setText(bean.getData().getReward_list().getNo().get(3));
        mTextViewR5.setText(bean.getData().getReward_list().getNo().get(4));
        mTextViewR6.setText(bean.getData().getReward_list().getNo().get(5));
        mTextViewR7.setText(bean.getData().getReward_list().getNo().get(6));
        mTextViewR8.setText(bean.getData().getReward_list().getNo().get(7));
        mTextViewR9.setText(bean.getData().getReward_list().getNo().get(8));
    }

    /**
     * Fills the nine card backs from mMemberList in order: member i gives the name and category
     * for card i+1. When that member's avatar string is non-empty, Glide loads it into both the
     * front and back images of that card. Only called when status is "1", right after mMemberList
     * has been replaced.
     */
    private void SetImgAndText1() {
        mTextViewA1.setText(mMemberList.get(0).getNicename());
        mTextViewA2.setText(mMemberList.get(1).getNicename());
        mTextViewA3.setText(mMemberList.get(2).getNicename());
        mTextViewA4.setText(mMemberList.get(3).getNicename());
        mTextViewA5.setText(mMemberList.get(4).getNicename());
        mTextViewA6.setText(mMemberList.get(5).getNicename());
        mTextViewA7.setText(mMemberList.get(6).getNicename());
        mTextViewA8.setText(mMemberList.get(7).getNicename());
        mTextViewA9.setText(mMemberList.get(8).getNicename());

        mTextViewZ1.setText(mMemberList.get(0).getCategory());
        mTextViewZ2.setText(mMemberList.get(1).getCategory());
        mTextViewZ3.setText(mMemberList.get(2).getCategory());
        mTextViewZ4.setText(mMemberList.get(3).getCategory());
        mTextViewZ5.setText(mMemberList.get(4).getCategory());
        mTextViewZ6.setText(mMemberList.get(5).getCategory());
        mTextViewZ7.setText(mMemberList.get(6).getCategory());
        mTextViewZ8.setText(mMemberList.get(7).getCategory());
        mTextViewZ9.setText(mMemberList.get(8).getCategory());

        // An empty avatar skips both loads, so the two images keep whatever the layout sets.
        if (!mMemberList.get(0).getAvatar().isEmpty()) {
            Glide.with(mContext).load(mMemberList.get(0).getAvatar()).into(mImageView1);
            Glide.with(mContext).load(mMemberList.get(0).getAvatar()).into(mImageViewBehind1);
        }
        if (!mMemberList.get(1).getAvatar().isEmpty()) {
            Glide.with(mContext).load(mMemberList.get(1).getAvatar()).into(mImageView2);
            Glide.with(mContext).load(mMemberList.get(1).getAvatar()).into(mImageViewBehind2);
        }
        if (!mMemberList.get(2).getAvatar().isEmpty()) {
            Glide.with(mContext).load(mMemberList.get(2).getAvatar()).into(mImageView3);
            Glide.with(mContext).load(mMemberList.get(2).getAvatar()).into(mImageViewBehind3);
        }
        if (!mMemberList.get(3).getAvatar().isEmpty()) {
            Glide.with(mContext).load(mMemberList.get(3).getAvatar()).into(mImageView4);
            Glide.with(mContext).load(mMemberList.get(3).getAvatar()).into(mImageViewBehind4);
        }
        if (!mMemberList.get(4).getAvatar().isEmpty()) {
            Glide.with(mContext).load(mMemberList.get(4).getAvatar()).into(mImageView5);
            Glide.with(mContext).load(mMemberList.get(4).getAvatar()).into(mImageViewBehind5);
        }
        if (!mMemberList.get(5).getAvatar().isEmpty()) {
            Glide.with(mContext).load(mMemberList.get(5).getAvatar()).into(mImageView6);
            Glide.with(mContext).load(mMemberList.get(5).getAvatar()).into(mImageViewBehind6);
        }
        if (!mMemberList.get(6).getAvatar().isEmpty()) {
            Glide.with(mContext).load(mMemberList.get(6).getAvatar()).into(mImageView7);
            Glide.with(mContext).load(mMemberList.get(6).getAvatar()).into(mImageViewBehind7);
        }
        if (!mMemberList.get(7).getAvatar().isEmpty()) {
            Glide.with(mContext).load(mMemberList.get(7).getAvatar()).into(mImageView8);
            Glide.with(mContext).load(mMemberList.get(7).getAvatar()).into(mImageViewBehind8);
        }
        if (!mMemberList.get(8).getAvatar().isEmpty()) {
            Glide.with(mContext).load(mMemberList.get(8).getAvatar()).into(mImageView9);
            Glide.with(mContext).load(mMemberList.get(8).getAvatar()).into(mImageViewBehind9);
        }
    }

    /**
     * Posts sign/getMemberSignInfo and, on success, applies the reply in this order: intro text,
     * member list, panel choice by status, calendar lists, then the already-signed state. That
     * last step runs after the panel choice, so its title text replaces the one set for either
     * status.
     */
    private void inithttp() {
        PostRequest post = (PostRequest) EasyHttp.post("sign/getMemberSignInfo")
                .params(Auth.getInstance().getHttpAuthParams());
        post.execute(new JSONObjectCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                // A failure closes the loading dialog opened in initEventAndData and shows the
                // error message.
                dismissLoadingDialog();
                Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String s, JSONObject jsonObject, JSONObject jsonObject1) {
                dismissLoadingDialog();
                // The callback's third argument is a fastjson JSONObject; String.valueOf turns it
                // back into text so Gson can map it onto SignBean.
                SignBean bean = new Gson().fromJson(String.valueOf(jsonObject1), SignBean.class);
                description = bean.getData().getDescription();
                is_sign_up = bean.getData().isIs_sign_up();
                QMUILinkTextView.setText(description);
                // The field now holds the list from getMember_list, which SetImgAndText1 and the
                // onClick handler read by index.
                mMemberList = bean.getData().getMember_list();
                // Status is compared as the string "1"; any other value shows the sign button
                // instead, and getStatus must not return null here, or equals throws.
                if (bean.getData().getStatus().equals("1")) {
                    mRelativeLayoutyes9.setVisibility(View.VISIBLE);
                    mRelativeLayoutno9.setVisibility(View.GONE);
                    // Cards are filled only in this branch, so under any other status the card
                    // labels and avatars stay as the layout sets them.
                    SetImgAndText1();
                    mTextViewTitle.setText("点击任意一名模特/摄影师获得随机奖励");
                } else {
                    mRelativeLayoutno9.setVisibility(View.VISIBLE);
                    mRelativeLayoutyes9.setVisibility(View.GONE);
                    mTextViewTitle.setText("点击签到按钮进行签到");
                }
                // The three lists are filled in step, so index i in each comes from the same
                // sign_info entry. They are cleared first, so each response replaces their contents.
                ListName.clear();
                ListDate.clear();
                ListSign.clear();
                // An empty sign_info leaves all three lists empty, and the calendar view is still
                // given them.
                for (int i = 0; i < bean.getData().getSign_info().size(); i++) {
                    ListName.add(bean.getData().getSign_info().get(i).getSign_name());
                    ListDate.add(bean.getData().getSign_info().get(i).getSign_time());
                    ListSign.add(bean.getData().getSign_info().get(i).isIs_sign());
                }
                mMySignView.setReward(ListName);
                mMySignView.setDate(ListDate);
                mMySignView.setImg(ListSign);
                // When the server says the day is already signed, the card fronts are disabled,
                // SignDayAdd is called and the button is put into the same signed state that
                // initSign() leaves after a sign-in.
                if (is_sign_up) {
                    unclick();
                    mMySignView.SignDayAdd();
                    mTextViewTitle.setText("今日已签到");
                    mImageViewno9.setImageResource(R.drawable.ic_sign_qdwc);
                    mRelativeLayoutno9.setClickable(false);
                }
            }
        });
    }

    /**
     * Builds a FlipAnimation from card 1's front image and back panel, runs it on the card
     * container, then disables every card front; flipCard2 to flipCard9 do the same for their own
     * card.
     */
    void flipCard1() {
        FlipAnimation flipAnimation = new FlipAnimation(
                mImageView1, mRelativeLayout1);
        mView1.startAnimation(flipAnimation);
        // Disabling is repeatable, so the eight back-to-back calls in the delayed Runnable have
        // the same effect as one.
        unclick();
    }

    void flipCard2() {
        FlipAnimation flipAnimation = new FlipAnimation(
                mImageView2, mRelativeLayout2);
        mView2.startAnimation(flipAnimation);
        unclick();
    }

    void flipCard3() {
        FlipAnimation flipAnimation = new FlipAnimation(
                mImageView3, mRelativeLayout3);
        mView3.startAnimation(flipAnimation);
        unclick();
    }

    void flipCard4() {
        FlipAnimation flipAnimation = new FlipAnimation(
                mImageView4, mRelativeLayout4);
        mView4.startAnimation(flipAnimation);
        unclick();
    }

    void flipCard5() {
        FlipAnimation flipAnimation = new FlipAnimation(
                mImageView5, mRelativeLayout5);
        mView5.startAnimation(flipAnimation);
        unclick();
    }

    void flipCard6() {
        FlipAnimation flipAnimation = new FlipAnimation(
                mImageView6, mRelativeLayout6);
        mView6.startAnimation(flipAnimation);
        unclick();
    }

    void flipCard7() {
        FlipAnimation flipAnimation = new FlipAnimation(
                mImageView7, mRelativeLayout7);
        mView7.startAnimation(flipAnimation);
        unclick();
    }

    void flipCard8() {
        FlipAnimation flipAnimation = new FlipAnimation(
                mImageView8, mRelativeLayout8);
        mView8.startAnimation(flipAnimation);
        unclick();
    }

    void flipCard9() {
        FlipAnimation flipAnimation = new FlipAnimation(
                mImageView9, mRelativeLayout9);
        mView9.startAnimation(flipAnimation);
        unclick();
    }

    /**
     * Disables only the nine front images, so no new card sign-in can start. The RLTV back panels
     * and the sign button are left as they are, which keeps the member links working.
     */
    void unclick() {
        mImageView1.setEnabled(false);
        mImageView2.setEnabled(false);
        mImageView3.setEnabled(false);
        mImageView4.setEnabled(false);
        mImageView5.setEnabled(false);
        mImageView6.setEnabled(false);
        mImageView7.setEnabled(false);
        mImageView8.setEnabled(false);
        mImageView9.setEnabled(false);
    }

    /**
     * Shared listener: a front image id maps to initSign with index 0 to 8, and a back panel id
     * maps to the member at the same index of mMemberList. Any other id matches no case and does
     * nothing.
     */
    private class onClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.img_sign_1:
                    initSign("0");
                    break;
                case R.id.img_sign_2:
                    initSign("1");
                    break;
                case R.id.img_sign_3:
                    initSign("2");
                    break;
                case R.id.img_sign_4:
                    initSign("3");
                    break;
                case R.id.img_sign_5:
                    initSign("4");
                    break;
                case R.id.img_sign_6:
                    initSign("5");
                    break;
                case R.id.img_sign_7:
                    initSign("6");
                    break;
                case R.id.img_sign_8:
                    initSign("7");
                    break;
                case R.id.img_sign_9:
                    initSign("8");
                    break;
                // getMemberid is a string parsed as int; a non-numeric value throws
                // NumberFormatException, and a list shorter than nine entries throws for the
                // higher cards.
                case R.id.RLTV_1:
                    viewArtist(Integer.parseInt(mMemberList.get(0).getMemberid()));
                    break;
                case R.id.RLTV_2:
                    viewArtist(Integer.parseInt(mMemberList.get(1).getMemberid()));
                    break;
                case R.id.RLTV_3:
                    viewArtist(Integer.parseInt(mMemberList.get(2).getMemberid()));
                    break;
                case R.id.RLTV_4:
                    viewArtist(Integer.parseInt(mMemberList.get(3).getMemberid()));
                    break;
                case R.id.RLTV_5:
                    viewArtist(Integer.parseInt(mMemberList.get(4).getMemberid()));
                    break;
                case R.id.RLTV_6:
                    viewArtist(Integer.parseInt(mMemberList.get(5).getMemberid()));
                    break;
                case R.id.RLTV_7:
                    viewArtist(Integer.parseInt(mMemberList.get(6).getMemberid()));
                    break;
                case R.id.RLTV_8:
                    viewArtist(Integer.parseInt(mMemberList.get(7).getMemberid()));
                    break;
                case R.id.RLTV_9:
                    viewArtist(Integer.parseInt(mMemberList.get(8).getMemberid()));
                    break;
            }
        }
    }

    /**
     * Opens the own-profile screen when the tapped member is the signed-in user, and the member's
     * page otherwise. For example, with current user 42, a card whose memberid is "42" opens
     * ArtistCenterActivity, while "17" opens ArtistActivity for 17.
     */
    private void viewArtist(int artistId) {
        int currentUserId = Auth.getInstance().getCurrentUserId();
        Intent artistIntent = currentUserId == artistId
                ? ArtistCenterActivity.getCallIntent(mContext)
                : ArtistActivity.getCallIntent(mContext, artistId);
        startActivity(artistIntent);
    }

    /**
     * Shows two lines in one short toast with a custom layout, centered on both axes with no
     * offset. message1 goes to tv_toast_clear and message2 to tv_toast_clear2; both callers pass
     * the reward message first and the sign message second.
     */
    private void showToastWithDoubleMessage(CharSequence message1, CharSequence message2) {
        View toastView = LayoutInflater.from(mContext)
                .inflate(R.layout.view_toast_message_double, null);
        TextView clearMessage = (TextView) toastView.findViewById(R.id.tv_toast_clear);
        TextView clearMessage2 = (TextView) toastView.findViewById(R.id.tv_toast_clear2);
        clearMessage.setText(message1);
        clearMessage2.setText(message2);
        final Toast toast = new Toast(mContext);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
        toast.setView(toastView);
        toast.show();
    }
}
