/*
 * Connects an ArtistSearchFragment to the views under a given root. The constructor looks up the
 * search input, the list and the clear-history label, and stores them in the fragment's fields. It
 * also forwards text edits and clicks to fragment methods. The two views that carry listeners are
 * kept in fields of their own, so unbind can detach exactly those listeners. unbind must follow
 * the constructor and works once; a second call throws.
 */
package com.sellevan.leying.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevan.leying.R;
import com.sellevan.leying.views.ClearWriteEditText;

public class ArtistSearchFragment_ViewBinding implements Unbinder {
  private ArtistSearchFragment target;

  private View view2131296570;

  private TextWatcher view2131296570TextWatcher;

  private View view2131297366;

  @UiThread
  public ArtistSearchFragment_ViewBinding(final ArtistSearchFragment target, View source) {
    this.target = target;

    View view;
    // If the id is absent from source, the lookup fails, and this description names the field and
    // handler in that error.
    view = Utils.findRequiredView(source, R.id.et_input, "field 'etSearchInput' and method 'onInputTextChanged'");
    target.etSearchInput = Utils.castView(view, R.id.et_input, "field 'etSearchInput'", ClearWriteEditText.class);
    view2131296570 = view;
    // Only onTextChanged forwards, passing the current text; the other two callbacks do nothing.
    // The watcher is kept in a field because removeTextChangedListener needs the same instance.
    view2131296570TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onInputTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296570TextWatcher);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_clear_hint, "field 'tvClearHistory' and method 'onClearHistoryClicked'");
    target.tvClearHistory = Utils.castView(view, R.id.tv_clear_hint, "field 'tvClearHistory'", TextView.class);
    view2131297366 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a burst of taps does not
    // clear the history several times over.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearHistoryClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ArtistSearchFragment target = this.target;
    // Reading target and then setting it to null makes a repeated unbind throw here, before any
    // listener is touched twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearchInput = null;
    target.recyclerView = null;
    target.tvClearHistory = null;

    ((TextView) view2131296570).removeTextChangedListener(view2131296570TextWatcher);
    view2131296570TextWatcher = null;
    view2131296570 = null;

    view2131297366.setOnClickListener(null);
    view2131297366 = null;
  }
}
