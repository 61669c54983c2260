/*
 * Binds the fourth-step fragment's layout. The constructor fills four TextView fields on the
 * fragment, and gives five views debounced click listeners that call pickBirthday, selectHeight,
 * selectWeight, selectBwh and onNextStep. Each clicked view is kept in its own field so unbind can
 * later remove that view's listener. unbind may run once after construction: it nulls the
 * fragment's view fields and the kept views, and a second call throws IllegalStateException.
 */
package com.sellevan.leying.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevan.leying.R;

public class ArtistSettledFourthStepFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which is how a later call knows the bindings are already cleared.
   */
  private ArtistSettledFourthStepFragment target;

  /**
   * Kept only so unbind can detach the listener set on R.id.birthday_wrap; the other view fields
   * do the same for their own ids.
   */
  private View view2131296414;

  private View view2131296629;

  private View view2131297503;

  private View view2131296468;

  private View view2131296452;

  @UiThread
  public ArtistSettledFourthStepFragment_ViewBinding(final ArtistSettledFourthStepFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not a TextView,
    // so a layout change fails here at bind time instead of later through a null field.
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.tvBwh = Utils.findRequiredViewAsType(source, R.id.tv_bwh, "field 'tvBwh'", TextView.class);
    view = Utils.findRequiredView(source, R.id.birthday_wrap, "method 'pickBirthday'");
    view2131296414 = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread has run
    // its re-enable step, so a fast double tap calls pickBirthday only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickBirthday();
      }
    });
    view = Utils.findRequiredView(source, R.id.height_wrap, "method 'selectHeight'");
    view2131296629 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectHeight();
      }
    });
    view = Utils.findRequiredView(source, R.id.weight_wrap, "method 'selectWeight'");
    view2131297503 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectWeight();
      }
    });
    view = Utils.findRequiredView(source, R.id.bwh_wrap, "method 'selectBwh'");
    view2131296468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectBwh();
      }
    });
    // The next button is bound for clicks only; the fragment gets no field for it, unlike the
    // second and third steps.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onNextStep'");
    view2131296452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextStep();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ArtistSettledFourthStepFragment target = this.target;
    // Reading target once and nulling this.target at the start makes a repeated unbind fail at
    // once instead of touching the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBirthday = null;
    target.tvHeight = null;
    target.tvWeight = null;
    target.tvBwh = null;

    // Listeners are removed before the view references are dropped, because each anonymous
    // listener holds the fragment and would keep it reachable through the view.
    view2131296414.setOnClickListener(null);
    view2131296414 = null;
    view2131296629.setOnClickListener(null);
    view2131296629 = null;
    view2131297503.setOnClickListener(null);
    view2131297503 = null;
    view2131296468.setOnClickListener(null);
    view2131296468 = null;
    view2131296452.setOnClickListener(null);
    view2131296452 = null;
  }
}
