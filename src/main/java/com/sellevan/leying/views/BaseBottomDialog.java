/*
 * A DialogFragment base class. onCreateView inflates the subclass layout and hands it to bindView,
 * and onStart reshapes the dialog window into a full-width sheet anchored to the bottom.
 */
package com.sellevan.leying.views;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 从底部弹出、铺满屏幕宽度的对话框; 子类给出布局 (getLayoutRes) 并在 bindView 里绑定控件
 */
public abstract class BaseBottomDialog extends DialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title style keeps a title bar from appearing above the layout; theme 0 keeps the
        // default theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(getLayoutRes(), container, false);
        bindView(v);
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // This is done in onStart, after the fragment has created the dialog and its window.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = getDimAmount();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        // The transparent background removes the default dialog frame, so the layout reaches the
        // screen edges.
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    @LayoutRes
    public abstract int getLayoutRes();

    public abstract void bindView(View v);

    public float getDimAmount() {
        // Subclasses override this to change how much the screen behind is darkened, from 0 (none)
        // to 1 (black).
        return 0.2f;
    }

    public void show(FragmentManager fragmentManager) {
        // The class's simple name is used as the fragment tag.
        show(fragmentManager, getClass().getSimpleName());
    }
}
