/*
 * Butter Knife binding for SignFragment's 69 view fields. The constructor finds each id in the
 * given root view, casts it and stores it on the fragment. unbind nulls the same fields in the
 * same order and forgets the fragment. Most fields come in groups of nine numbered 1 to 9, one
 * group per id prefix. The rest are a title, the no9/yes9 views, the intro text and the
 * MySignView. Construction is marked for the UI thread, and each binding may be unbound once.
 */
package com.sellevan.leying.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellevan.leying.R;
import com.sellevan.leying.views.MySignView;
import com.qmuiteam.qmui.widget.textview.QMUILinkTextView;

public class SignFragment_ViewBinding implements Unbinder {
    /**
     * Held only so unbind knows which fragment to clear; null means the binding has already been
     * unbound.
     */
    private SignFragment target;

    @UiThread
    public SignFragment_ViewBinding(SignFragment target, View source) {
        // Stored before any lookup. If a later lookup throws, the constructor exits with the
        // fields up to that point already assigned, and no binding object is returned to unbind.
        this.target = target;

        // Every lookup here throws IllegalStateException, with the quoted field text in the
        // message, when the id is missing from source or the view is not of the requested class.
        // None of these views is optional.
        target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.TV_sign_Title, "field 'mTextViewTitle'", TextView.class);
        // These three views sit outside the numbered groups and are bound one by one. Renaming any
        // of their ids means changing both this line and the matching unbind line.
        target.mRelativeLayoutno9 = Utils.findRequiredViewAsType(source, R.id.re_sign_no9, "field 'mRelativeLayoutno9'", RelativeLayout.class);
        target.mImageViewno9 = Utils.findRequiredViewAsType(source, R.id.img_sign_no9, "field 'mImageViewno9'", ImageView.class);
        target.mRelativeLayoutyes9 = Utils.findRequiredViewAsType(source, R.id.re_sign_yes9, "field 'mRelativeLayoutyes9'", RelativeLayout.class);
        // Same id and field name as SignFragment1's binding, so both fragments' layouts must
        // provide tv_sign_intro as a QMUILinkTextView.
        target.QMUILinkTextView = Utils.findRequiredViewAsType(source, R.id.tv_sign_intro, "field 'QMUILinkTextView'", QMUILinkTextView.class);
        // First numbered group: TV_reward_1 to TV_reward_9 fill mTextViewR1 to mTextViewR9 with
        // matching digits. The fragment gets nine separate fields, not an array, so code that
        // walks the slots must name each one.
        target.mTextViewR1 = Utils.findRequiredViewAsType(source, R.id.TV_reward_1, "field 'mTextViewR1'", TextView.class);
        target.mTextViewR2 = Utils.findRequiredViewAsType(source, R.id.TV_reward_2, "field 'mTextViewR2'", TextView.class);
        target.mTextViewR3 = Utils.findRequiredViewAsType(source, R.id.TV_reward_3, "field 'mTextViewR3'", TextView.class);
        target.mTextViewR4 = Utils.findRequiredViewAsType(source, R.id.TV_reward_4, "field 'mTextViewR4'", TextView.class);
        target.mTextViewR5 = Utils.findRequiredViewAsType(source, R.id.TV_reward_5, "field 'mTextViewR5'", TextView.class);
        target.mTextViewR6 = Utils.findRequiredViewAsType(source, R.id.TV_reward_6, "field 'mTextViewR6'", TextView.class);
        target.mTextViewR7 = Utils.findRequiredViewAsType(source, R.id.TV_reward_7, "field 'mTextViewR7'", TextView.class);
        target.mTextViewR8 = Utils.findRequiredViewAsType(source, R.id.TV_reward_8, "field 'mTextViewR8'", TextView.class);
        target.mTextViewR9 = Utils.findRequiredViewAsType(source, R.id.TV_reward_9, "field 'mTextViewR9'", TextView.class);
        // The TV_artist_name_ group uses the same digit-for-digit mapping; for example, id
        // TV_artist_name_4 fills mTextViewA4.
        target.mTextViewA1 = Utils.findRequiredViewAsType(source, R.id.TV_artist_name_1, "field 'mTextViewA1'", TextView.class);
        target.mTextViewA2 = Utils.findRequiredViewAsType(source, R.id.TV_artist_name_2, "field 'mTextViewA2'", TextView.class);
        target.mTextViewA3 = Utils.findRequiredViewAsType(source, R.id.TV_artist_name_3, "field 'mTextViewA3'", TextView.class);
        target.mTextViewA4 = Utils.findRequiredViewAsType(source, R.id.TV_artist_name_4, "field 'mTextViewA4'", TextView.class);
        target.mTextViewA5 = Utils.findRequiredViewAsType(source, R.id.TV_artist_name_5, "field 'mTextViewA5'", TextView.class);
        target.mTextViewA6 = Utils.findRequiredViewAsType(source, R.id.TV_artist_name_6, "field 'mTextViewA6'", TextView.class);
        target.mTextViewA7 = Utils.findRequiredViewAsType(source, R.id.TV_artist_name_7, "field 'mTextViewA7'", TextView.class);
        target.mTextViewA8 = Utils.findRequiredViewAsType(source, R.id.TV_artist_name_8, "field 'mTextViewA8'", TextView.class);
        target.mTextViewA9 = Utils.findRequiredViewAsType(source, R.id.TV_artist_name_9, "field 'mTextViewA9'", TextView.class);
        // The TV_artist_zhiye_ group fills the Z fields the same way. A field's letter does not
        // repeat its id prefix, so check the id here rather than inferring it from the field name.
        target.mTextViewZ1 = Utils.findRequiredViewAsType(source, R.id.TV_artist_zhiye_1, "field 'mTextViewZ1'", TextView.class);
        target.mTextViewZ2 = Utils.findRequiredViewAsType(source, R.id.TV_artist_zhiye_2, "field 'mTextViewZ2'", TextView.class);
        target.mTextViewZ3 = Utils.findRequiredViewAsType(source, R.id.TV_artist_zhiye_3, "field 'mTextViewZ3'", TextView.class);
        target.mTextViewZ4 = Utils.findRequiredViewAsType(source, R.id.TV_artist_zhiye_4, "field 'mTextViewZ4'", TextView.class);
        target.mTextViewZ5 = Utils.findRequiredViewAsType(source, R.id.TV_artist_zhiye_5, "field 'mTextViewZ5'", TextView.class);
        target.mTextViewZ6 = Utils.findRequiredViewAsType(source, R.id.TV_artist_zhiye_6, "field 'mTextViewZ6'", TextView.class);
        target.mTextViewZ7 = Utils.findRequiredViewAsType(source, R.id.TV_artist_zhiye_7, "field 'mTextViewZ7'", TextView.class);
        target.mTextViewZ8 = Utils.findRequiredViewAsType(source, R.id.TV_artist_zhiye_8, "field 'mTextViewZ8'", TextView.class);
        target.mTextViewZ9 = Utils.findRequiredViewAsType(source, R.id.TV_artist_zhiye_9, "field 'mTextViewZ9'", TextView.class);
        // Two image groups follow: img_sign_n fills mImageViewn and img_sign_behind_n fills
        // mImageViewBehindn, for n from 1 to 9.
        target.mImageView1 = Utils.findRequiredViewAsType(source, R.id.img_sign_1, "field 'mImageView1'", ImageView.class);
        target.mImageView2 = Utils.findRequiredViewAsType(source, R.id.img_sign_2, "field 'mImageView2'", ImageView.class);
        target.mImageView3 = Utils.findRequiredViewAsType(source, R.id.img_sign_3, "field 'mImageView3'", ImageView.class);
        target.mImageView4 = Utils.findRequiredViewAsType(source, R.id.img_sign_4, "field 'mImageView4'", ImageView.class);
        target.mImageView5 = Utils.findRequiredViewAsType(source, R.id.img_sign_5, "field 'mImageView5'", ImageView.class);
        target.mImageView6 = Utils.findRequiredViewAsType(source, R.id.img_sign_6, "field 'mImageView6'", ImageView.class);
        target.mImageView7 = Utils.findRequiredViewAsType(source, R.id.img_sign_7, "field 'mImageView7'", ImageView.class);
        target.mImageView8 = Utils.findRequiredViewAsType(source, R.id.img_sign_8, "field 'mImageView8'", ImageView.class);
        target.mImageView9 = Utils.findRequiredViewAsType(source, R.id.img_sign_9, "field 'mImageView9'", ImageView.class);
        // The behind images have their own ids, separate from img_sign_n, so a layout lacking
        // either id fails its required lookup.
        target.mImageViewBehind1 = Utils.findRequiredViewAsType(source, R.id.img_sign_behind_1, "field 'mImageViewBehind1'", ImageView.class);
        target.mImageViewBehind2 = Utils.findRequiredViewAsType(source, R.id.img_sign_behind_2, "field 'mImageViewBehind2'", ImageView.class);
        target.mImageViewBehind3 = Utils.findRequiredViewAsType(source, R.id.img_sign_behind_3, "field 'mImageViewBehind3'", ImageView.class);
        target.mImageViewBehind4 = Utils.findRequiredViewAsType(source, R.id.img_sign_behind_4, "field 'mImageViewBehind4'", ImageView.class);
        target.mImageViewBehind5 = Utils.findRequiredViewAsType(source, R.id.img_sign_behind_5, "field 'mImageViewBehind5'", ImageView.class);
        target.mImageViewBehind6 = Utils.findRequiredViewAsType(source, R.id.img_sign_behind_6, "field 'mImageViewBehind6'", ImageView.class);
        target.mImageViewBehind7 = Utils.findRequiredViewAsType(source, R.id.img_sign_behind_7, "field 'mImageViewBehind7'", ImageView.class);
        target.mImageViewBehind8 = Utils.findRequiredViewAsType(source, R.id.img_sign_behind_8, "field 'mImageViewBehind8'", ImageView.class);
        target.mImageViewBehind9 = Utils.findRequiredViewAsType(source, R.id.img_sign_behind_9, "field 'mImageViewBehind9'", ImageView.class);
        // RLTV_1 to RLTV_9 become mRelativeLayout1 to 9. This group and the re_sign_ group below
        // are cast to RelativeLayout, so changing those layout elements to another ViewGroup type
        // makes binding throw.
        target.mRelativeLayout1 = Utils.findRequiredViewAsType(source, R.id.RLTV_1, "field 'mRelativeLayout1'", RelativeLayout.class);
        target.mRelativeLayout2 = Utils.findRequiredViewAsType(source, R.id.RLTV_2, "field 'mRelativeLayout2'", RelativeLayout.class);
        target.mRelativeLayout3 = Utils.findRequiredViewAsType(source, R.id.RLTV_3, "field 'mRelativeLayout3'", RelativeLayout.class);
        target.mRelativeLayout4 = Utils.findRequiredViewAsType(source, R.id.RLTV_4, "field 'mRelativeLayout4'", RelativeLayout.class);
        target.mRelativeLayout5 = Utils.findRequiredViewAsType(source, R.id.RLTV_5, "field 'mRelativeLayout5'", RelativeLayout.class);
        target.mRelativeLayout6 = Utils.findRequiredViewAsType(source, R.id.RLTV_6, "field 'mRelativeLayout6'", RelativeLayout.class);
        target.mRelativeLayout7 = Utils.findRequiredViewAsType(source, R.id.RLTV_7, "field 'mRelativeLayout7'", RelativeLayout.class);
        target.mRelativeLayout8 = Utils.findRequiredViewAsType(source, R.id.RLTV_8, "field 'mRelativeLayout8'", RelativeLayout.class);
        target.mRelativeLayout9 = Utils.findRequiredViewAsType(source, R.id.RLTV_9, "field 'mRelativeLayout9'", RelativeLayout.class);
        // Despite their View-style names, mView1 to mView9 receive re_sign_1 to re_sign_9 cast as
        // RelativeLayout, so each field's declared type must accept a RelativeLayout.
        target.mView1 = Utils.findRequiredViewAsType(source, R.id.re_sign_1, "field 'mView1'", RelativeLayout.class);
        target.mView2 = Utils.findRequiredViewAsType(source, R.id.re_sign_2, "field 'mView2'", RelativeLayout.class);
        target.mView3 = Utils.findRequiredViewAsType(source, R.id.re_sign_3, "field 'mView3'", RelativeLayout.class);
        target.mView4 = Utils.findRequiredViewAsType(source, R.id.re_sign_4, "field 'mView4'", RelativeLayout.class);
        target.mView5 = Utils.findRequiredViewAsType(source, R.id.re_sign_5, "field 'mView5'", RelativeLayout.class);
        target.mView6 = Utils.findRequiredViewAsType(source, R.id.re_sign_6, "field 'mView6'", RelativeLayout.class);
        target.mView7 = Utils.findRequiredViewAsType(source, R.id.re_sign_7, "field 'mView7'", RelativeLayout.class);
        target.mView8 = Utils.findRequiredViewAsType(source, R.id.re_sign_8, "field 'mView8'", RelativeLayout.class);
        target.mView9 = Utils.findRequiredViewAsType(source, R.id.re_sign_9, "field 'mView9'", RelativeLayout.class);
        // Bound last, so a layout missing MSV1 still leaves all 68 earlier fields assigned when
        // the exception is thrown. SignFragment1 also requires this id.
        target.mMySignView = Utils.findRequiredViewAsType(source, R.id.MSV1, "field 'mMySignView'", MySignView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied into a local so the member field can be cleared before the view fields are nulled
        // through it.
        SignFragment target = this.target;
        // A second unbind fails here with IllegalStateException instead of doing nothing, which
        // makes double unbinding visible.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference lets the fragment be collected even while this binding object is
        // still reachable.
        this.target = null;

        // All 69 bound fields are nulled in binding order, so the fragment stops referring to
        // views of a torn-down hierarchy. Any field added to the constructor needs a matching line
        // here.
        target.mTextViewTitle = null;
        target.mRelativeLayoutno9 = null;
        target.mImageViewno9 = null;
        target.mRelativeLayoutyes9 = null;
        target.QMUILinkTextView = null;
        // From here on, fragment code reading these fields gets null, so any callback that can run
        // after unbind must check for it.
        target.mTextViewR1 = null;
        target.mTextViewR2 = null;
        target.mTextViewR3 = null;
        target.mTextViewR4 = null;
        target.mTextViewR5 = null;
        target.mTextViewR6 = null;
        target.mTextViewR7 = null;
        target.mTextViewR8 = null;
        target.mTextViewR9 = null;
        target.mTextViewA1 = null;
        target.mTextViewA2 = null;
        target.mTextViewA3 = null;
        target.mTextViewA4 = null;
        target.mTextViewA5 = null;
        target.mTextViewA6 = null;
        target.mTextViewA7 = null;
        target.mTextViewA8 = null;
        target.mTextViewA9 = null;
        target.mTextViewZ1 = null;
        target.mTextViewZ2 = null;
        target.mTextViewZ3 = null;
        target.mTextViewZ4 = null;
        target.mTextViewZ5 = null;
        target.mTextViewZ6 = null;
        target.mTextViewZ7 = null;
        target.mTextViewZ8 = null;
        target.mTextViewZ9 = null;
        target.mImageView1 = null;
        target.mImageView2 = null;
        target.mImageView3 = null;
        target.mImageView4 = null;
        target.mImageView5 = null;
        target.mImageView6 = null;
        target.mImageView7 = null;
        target.mImageView8 = null;
        target.mImageView9 = null;
        target.mImageViewBehind1 = null;
        target.mImageViewBehind2 = null;
        target.mImageViewBehind3 = null;
        target.mImageViewBehind4 = null;
        target.mImageViewBehind5 = null;
        target.mImageViewBehind6 = null;
        target.mImageViewBehind7 = null;
        target.mImageViewBehind8 = null;
        target.mImageViewBehind9 = null;
        target.mRelativeLayout1 = null;
        target.mRelativeLayout2 = null;
        target.mRelativeLayout3 = null;
        target.mRelativeLayout4 = null;
        target.mRelativeLayout5 = null;
        target.mRelativeLayout6 = null;
        target.mRelativeLayout7 = null;
        target.mRelativeLayout8 = null;
        target.mRelativeLayout9 = null;
        target.mView1 = null;
        target.mView2 = null;
        target.mView3 = null;
        target.mView4 = null;
        target.mView5 = null;
        target.mView6 = null;
        target.mView7 = null;
        target.mView8 = null;
        target.mView9 = null;
        // Last field cleared. target is never restored, so this binding cannot be reused and a new
        // one must be created for a new view.
        target.mMySignView = null;
    }
}
