/*
 * Binds the second-step fragment's layout. Each of the three views is stored in a fragment field
 * and also gets a debounced click listener that calls onArtistClicked, onPhotoClicked or
 * onNextStep. The same View objects are kept here so unbind can detach their listeners after
 * nulling the fragment's fields; unbind works once and throws on a second call.
 */
package com.sellevan.leying.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevan.leying.R;

public class ArtistSettledSecondStepFragment_ViewBinding implements Unbinder {
  private ArtistSettledSecondStepFragment target;

  private View view2131296491;

  private View view2131296492;

  private View view2131296452;

  @UiThread
  public ArtistSettledSecondStepFragment_ViewBinding(final ArtistSettledSecondStepFragment target,
      View source) {
    this.target = target;

    View view;
    // The id is looked up once and then cast with castView, which throws if the view is not a
    // CheckBox, so the field and the click handler refer to the same view.
    view = Utils.findRequiredView(source, R.id.checkbox_artist, "field 'ckArtist' and method 'onArtistClicked'");
    target.ckArtist = Utils.castView(view, R.id.checkbox_artist, "field 'ckArtist'", CheckBox.class);
    view2131296491 = view;
    // A CheckBox toggles its checked state before its click listener runs, so onArtistClicked sees
    // the new state.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onArtistClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox_photo, "field 'ckPhoto' and method 'onPhotoClicked'");
    target.ckPhoto = Utils.castView(view, R.id.checkbox_photo, "field 'ckPhoto'", CheckBox.class);
    view2131296492 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhotoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onNextStep'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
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
    ArtistSettledSecondStepFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ckArtist = null;
    target.ckPhoto = null;
    target.btnNext = null;

    view2131296491.setOnClickListener(null);
    view2131296491 = null;
    view2131296492.setOnClickListener(null);
    view2131296492 = null;
    view2131296452.setOnClickListener(null);
    view2131296452 = null;
  }
}
