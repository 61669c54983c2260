/*
 * Binds RewardFragment's @BindView fields to views in the inflated layout by id, and clears them
 * on unbind. Each lookup goes through Utils.findRequired*, which fails when an id is absent or the
 * view has the wrong type, and the message names the field concerned.
 */
package com.sellevan.leying.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellevan.leying.R;
import com.qmuiteam.qmui.widget.textview.QMUILinkTextView;

public class RewardFragment_ViewBinding implements Unbinder {
  private RewardFragment target;

  @UiThread
  public RewardFragment_ViewBinding(RewardFragment target, View source) {
    this.target = target;

    target.mLinearLayout1 = Utils.findRequiredViewAsType(source, R.id.Linear_reward, "field 'mLinearLayout1'", LinearLayout.class);
    // mView is bound as a plain View, so no type check is made for this id.
    target.mView = Utils.findRequiredView(source, R.id.View_1, "field 'mView'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.reward_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecyclerViewFinish = Utils.findRequiredViewAsType(source, R.id.reward_recyclerviewfinish, "field 'mRecyclerViewFinish'", RecyclerView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.IGV_accept, "field 'mImageView'", Button.class);
    target.QMUILinkTextView = Utils.findRequiredViewAsType(source, R.id.tv_sign_intro, "field 'QMUILinkTextView'", QMUILinkTextView.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.Linear_empty, "field 'mLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardFragment target = this.target;
    // unbind works once. The first call nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the check above catches any later unbind call.
    this.target = null;

    target.mLinearLayout1 = null;
    target.mView = null;
    target.mRecyclerView = null;
    target.mRecyclerViewFinish = null;
    target.mImageView = null;
    target.QMUILinkTextView = null;
    target.mLinearLayout = null;
  }
}
