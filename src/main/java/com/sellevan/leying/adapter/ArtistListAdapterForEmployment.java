/*
 * Binds each Artist of one announcement into a row with avatar, name, category, hire and ignore
 * controls and a horizontal photo strip. Two hire controls (I2 and the employ arrow) and two
 * ignore controls (I1 and the X) each open a confirmation dialog. Its positive button posts to
 * announcement/memberEmployment with the announcement id, the member id and status "99" for hire
 * or "88" for ignore. A successful post goes through markDecided, which records the member id so
 * every later bind of that artist hides the controls. Photo taps and the footer tap go to the
 * listener given to setPhotoClickListener.
 */
package com.sellevan.leying.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevan.leying.R;
import com.sellevan.leying.auth.Auth;
import com.sellevan.leying.http.EasyHttp;
import com.sellevan.leying.http.callback.SimpleCallBack;
import com.sellevan.leying.http.exception.ApiException;
import com.sellevan.leying.http.request.PostRequest;
import com.sellevan.leying.listener.ArtistListPhotoListener;
import com.sellevan.leying.model.Artist;
import com.sellevan.leying.module.GlideApp;
import com.sellevan.leying.utils.URLUtils;
import com.mylhyl.circledialog.CircleDialog;
import com.orhanobut.logger.Logger;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashSet;
import java.util.Set;

public class ArtistListAdapterForEmployment extends BaseQuickAdapter<Artist, BaseViewHolder> {
    /**
     * Sent as the "id" parameter of every employment post, naming the announcement being decided
     * on.
     */
    private String AnnouncementID;
    /**
     * Must be an Activity: each dialog casts it with (Activity), which throws ClassCastException
     * for any other Context. It is also used for Glide, inflation and toasts.
     */
    private Context mContext;
    private ArtistListPhotoListener photoClickListener;
    private AcceptInterface mAcceptInterface;
    /**
     * When this is "99", every row hides hire and ignore and shows the pin instead.
     */
    private String status;
    /**
     * Member ids, as strings, whose hire or ignore post succeeded. The set lives as long as the
     * adapter, so decisions survive holder recycling, and adding the same id twice leaves one
     * entry.
     */
    private final Set<String> decidedMembers = new HashSet<>();

    /**
     * mContext and status are read on every bind, so both must be non-null; status.equals would
     * throw on null.
     */
    public ArtistListAdapterForEmployment(String AnnouncementID, Context mContext,String status) {
        super(R.layout.adapter_artist_list_employment, null);
        this.AnnouncementID = AnnouncementID;
        this.mContext = mContext;
        this.status=status;
    }

    public void setRewardInterface(AcceptInterface acceptInterface) {
        this.mAcceptInterface = acceptInterface;
    }

    // callbacks for the hire / ignore buttons
    public interface AcceptInterface {

        void onButtonIgnoreClick(View view, int position);

        void onButtonHireClick(View view, int position);

    }

    @Override
    protected void convert(BaseViewHolder helper, final Artist artist) {
        // load avatar
        GlideApp.with(mContext)
                .load(URLUtils.scaleAvatar(artist.avatar))
                .placeholder(R.drawable.default_avatar)
                .into((CircleImageView) helper.getView(R.id.iv_avatar));

        helper.setText(R.id.tv_name, artist.nicename)
                .setText(R.id.tv_category, artist.getCategory());

        final int position = helper.getAdapterPosition();

        // The employ arrow. Its tag under R.id.btn_employ1 holds the bound artist, so markDecided
        // can tell whether this view still shows that artist.
        final RelativeLayout btn_employ=helper.getView(R.id.btn_employ1);

        // I1 is a second ignore control and I2 a second hire control; they send the same requests
        // as btn_ignore and btn_employ.
        final ImageView btn_I1 = (ImageView) helper.getView(R.id.I1);
        ImageView btn_I2 = (ImageView) helper.getView(R.id.I2);
        final RelativeLayout btn_ignore=helper.getView(R.id.btn_ignore1);
        ImageView btnpin=helper.getView(R.id.btn_pin);
           // Both controls are made visible again on every bind because holders are recycled,
           // unless a decision for this artist has already succeeded. An adapter-level
           // status of "99" also keeps them hidden and shows the pin instead.
           btn_employ.setTag(R.id.btn_employ1, artist);
           // Keys use String.valueOf(memberid), the same form markDecided adds, so memberid 42 is
           // looked up as "42". A decided artist gets GONE and any other artist gets VISIBLE.
           int decidedVisibility = decidedMembers.contains(String.valueOf(artist.memberid)) ? View.GONE : View.VISIBLE;
           btn_employ.setVisibility(decidedVisibility);
           btn_ignore.setVisibility(decidedVisibility);
           // Checked after the per-artist visibility so that status "99" overrides it.
           if (status.equals("99")){
             btn_employ.setVisibility(View.GONE);
             btn_ignore.setVisibility(View.GONE);
             btnpin.setVisibility(View.VISIBLE);
           }
      //监听I1
        btn_I1.setOnClickListener(new View.OnClickListener() {
            // Ignore through I1. Only the dialog's positive button sends the request; the negative
            // button has no listener of its own.
            @Override
            public void onClick(View v) {//点击按钮忽略

                //dialog
                new CircleDialog.Builder((Activity) mContext)
                        .setTitle("确定要忽略" + artist.nicename + "吗？")
                        .setText("一旦忽略将不可见")
                        .setPositive("忽略", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                           ((PostRequest)EasyHttp.post("announcement/memberEmployment")
                                   .params(Auth.getInstance().getHttpAuthParams())
                                   .params("id",AnnouncementID)
                                   .params("status","88")
                                   .params("member_id",String.valueOf(artist.memberid)))
                                   .execute(new SimpleCallBack<String>() {
                                       // markDecided gets the views captured at bind time. Its tag
                                       // check stops a recycled row that now shows another artist
                                       // from losing its buttons.
                                       @Override
                                       public void onSuccess(String s) {
                                           markDecided(artist, btn_employ, btn_ignore);
                                       }

                                       @Override
                                       public void onError(ApiException e) {
                                           // An ignore failure is logged and also toasted with the
                                           // error message, while the hire paths only log.
                                           Log.d(TAG, "onError: "+e.getMessage());
                                           Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                                       }
                                   });

                            }
                        })
                        .setNegative("我再想想", null)
                        .show();


            }
        });
   //监听I2
        btn_I2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//点击按钮录用-不能回头
                // Hire through I2, the same request as the employ arrow: a confirmation dialog,
                // then status "99" from the positive button.
                new CircleDialog.Builder((Activity) mContext)
                        .setTitle("确定要录用" + artist.nicename + "吗？")
                        .setText("一旦确认录用将不可撤销\nTA将会加入此通告的群聊")
                        .setPositive("录用", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ((PostRequest)EasyHttp.post("announcement/memberEmployment")
                                        .params(Auth.getInstance().getHttpAuthParams())
                                        .params("id",AnnouncementID)
                                        .params("status","99")
                                        .params("member_id",String.valueOf(artist.memberid)))
                                        .execute(new SimpleCallBack<String>() {
                                            @Override
                                            public void onError(ApiException e) {
                                                // A hire failure is only logged. The buttons stay
                                                // visible, so the hire can be tapped again.
                                                Log.d(TAG, "onError: "+e.getMessage());
                                            }

                                            @Override
                                            public void onSuccess(String s) {
                                                // Same bookkeeping as the ignore path: the member id
                                                // is recorded even if this view has since been
                                                // rebound to another artist.
                                                markDecided(artist, btn_employ, btn_ignore);
                                            }

                                        });

                            }
                        })
                        .setNegative("我再想想", null)
                        .show();


            }
        });
   //监听箭头（录用）
        btn_employ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Hire through the arrow, with the same request and handling as the I2 path.
                new CircleDialog.Builder((Activity) mContext)
                        .setTitle("确定要录用" + artist.nicename + "吗？")
                        .setText("一旦确认录用将不可撤销\nTA将会加入此通告的群聊")
                        .setPositive("录用", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                ((PostRequest)EasyHttp.post("announcement/memberEmployment")
                                        .params(Auth.getInstance().getHttpAuthParams())
                                       .params("id",AnnouncementID)
                                       .params("status","99")
                                        .params("member_id",String.valueOf(artist.memberid)))
                                        .execute(new SimpleCallBack<String>() {
                                            @Override
                                            public void onError(ApiException e) {
                                                Log.d(TAG, "onError: "+e.getMessage());
                                            }

                                             @Override
                                              public void onSuccess(String s) {
                                                markDecided(artist, btn_employ, btn_ignore);
                                                    }

                                        });

                            }
                        })
                        .setNegative("我再想想", null)
                        .show();



            }
        });
   //监听X（忽略）
        btn_ignore.setOnClickListener(new View.OnClickListener() {
            // Ignore through the X control, identical to the I1 path including the toast on error.
            @Override
            public void onClick(View v) {//点击按钮X忽略

                //dialog
                new CircleDialog.Builder((Activity) mContext)
                        .setTitle("确定要忽略" + artist.nicename + "吗？")
                        .setText("一旦忽略将不可见")
                        .setPositive("忽略", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ((PostRequest)EasyHttp.post("announcement/memberEmployment")
                                        .params(Auth.getInstance().getHttpAuthParams())
                                        .params("id",AnnouncementID)
                                        .params("status","88")
                                        .params("member_id",String.valueOf(artist.memberid)))
                                        .execute(new SimpleCallBack<String>() {
                                            @Override
                                            public void onSuccess(String s) {
                                                 markDecided(artist, btn_employ, btn_ignore);
                                            }

                                            @Override
                                            public void onError(ApiException e) {
                                                Log.d(TAG, "onError: "+e.getMessage());
                                                Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                                            }
                                        });

                            }
                        })
                        .setNegative("我再想想", null)
                        .show();

            }
        });




        // set up photo list
        RecyclerView rvList = helper.getView(R.id.rv_list);
        // The strip gets a new layout manager and photo adapter on every bind, replacing those
        // left from the holder's previous artist.
        rvList.setHasFixedSize(true);
        rvList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        ArtistListPhotoAdapter artistListPhotoAdapter = new ArtistListPhotoAdapter(artist.photos);
        // set footer view
        if (artist.hasPhoto()) {
            // Inflated against the strip's parent only for layout params; attachToRoot is false
            // because the photo adapter adds the view itself.
            View footerView = LayoutInflater.from(mContext).inflate(R.layout.footer_artist_list_photo_adapter,
                    (ViewGroup) rvList.getParent(), false);
            // This log-only listener is replaced by the one set two lines below, so a footer tap
            // reaches onViewMore.
            footerView.setOnClickListener(view -> Logger.d("应该去查看更多照片"));
            // Added with horizontal orientation to match the strip's LinearLayoutManager.
            artistListPhotoAdapter.addFooterView(footerView, -1, LinearLayoutManager.HORIZONTAL);
            footerView.setOnClickListener(view -> {
                // With a null listener the footer tap does nothing.
                if (photoClickListener != null) photoClickListener.onViewMore(artist);
            });
        } else {
            // With no photos, the strip shows the empty layout instead of a footer.
            View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_artist_list_photo_adapter,
                    (ViewGroup) rvList.getParent(), false);
            artistListPhotoAdapter.setEmptyView(emptyView);
        }
        // position1 is the tapped index in the photo adapter and picks the photo from
        // artist.photos. When photos is null, the listener gets a null photo along with
        // adapter.getData().
        artistListPhotoAdapter.setOnItemClickListener((adapter, view, position1) -> {
            if (photoClickListener != null)
                photoClickListener.onPhotoClicked(artist, artist.photos != null ? artist.photos.get(position1) : null, adapter.getData());
        });

        rvList.setAdapter(artistListPhotoAdapter);
    }

    /**
     * Click handlers read this field when tapped, so rows that are already bound use a listener
     * set or replaced later.
     */
    public void setPhotoClickListener(ArtistListPhotoListener photoClickListener) {
        this.photoClickListener = photoClickListener;
    }

    /**
     * Always records the decision, but hides the two controls only if btn_employ's tag is still
     * this same Artist object, compared by identity. Example: a holder shows artist A and is
     * rebound to B before A's post returns. A's id is added, but the tag is B, so B keeps its
     * buttons, and A's next bind hides them through decidedMembers.
     */
    private void markDecided(Artist artist, View btn_employ, View btn_ignore) {
        decidedMembers.add(String.valueOf(artist.memberid));
        if (btn_employ.getTag(R.id.btn_employ1) == artist) {
            btn_employ.setVisibility(View.GONE);
            btn_ignore.setVisibility(View.GONE);
        }
    }




}
