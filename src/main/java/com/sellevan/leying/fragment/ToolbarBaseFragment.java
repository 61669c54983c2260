/*
 * Gives fragments a shared shell with a top bar, a content area, and loading and error overlays.
 * inflateViews inflates the shell, keeps its parts in fields, places the subclass's getLayoutId
 * layout inside the content container and wires the back button. The other helpers change the bar
 * and the overlays through those stored views, so inflateViews must have run before any of them is
 * called. Each overlay setter hides the other overlay.
 */
package com.sellevan.leying.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellevan.leying.R;
import com.sellevan.leying.presenter.BasePresenter;

public abstract class ToolbarBaseFragment <T extends BasePresenter> extends MVPBaseFragment<T> {
    private View rootToolbar;
    private FrameLayout contentContainer;

    private View statusWrap;
    private View loadingWrap;
    private ImageView ivStatusImage;
    private TextView tvStatusHint;

    /**
     * Image for the error overlay. setErrorView reads it each time it runs, so a value set through
     * setStatusErrorImage applies from the next error shown.
     */
    private int errorStatusImage = R.mipmap.ic_empty;

    @Override
    protected View inflateViews(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.view_toolbar_base, null);
        rootToolbar = root.findViewById(R.id.topbar_wrap);
        contentContainer = (FrameLayout) root.findViewById(R.id.content_container);
        statusWrap = root.findViewById(R.id.status_wrap);
        loadingWrap = root.findViewById(R.id.loading_wrap);
        ivStatusImage = (ImageView) root.findViewById(R.id.iv_status_image);
        tvStatusHint = (TextView) root.findViewById(R.id.tv_status_hint);

        // The content layout is inflated with a null parent, so its root layout attributes are not
        // resolved against the container.
        View contentView = inflater.inflate(getLayoutId(), null);
        contentContainer.addView(contentView);
        // This runs only after the shell is inflated, because initTopBar finds the back button
        // through rootToolbar.
        initTopBar();
        return root;
    }

    protected void initTopBar() {
        // The default back action hides the soft keyboard before going back. setBackEvent replaces
        // this listener.
        rootToolbar.findViewById(R.id.topbar_back).setOnClickListener(v->{
            hideSoftInput();
            onActivityBackPress();
        });
    }

    protected void setBackEvent(View.OnClickListener event) {
        rootToolbar.findViewById(R.id.topbar_back).setOnClickListener(event);
    }

    protected void setTopbarTitle(String title) {
        TextView textView = (TextView) rootToolbar.findViewById(R.id.topbar_title);
        textView.setText(title);
    }

    /**
     * Text and icon share the right slot, so showing the text hides the topbar_right icon. A null
     * listener keeps whatever listener the text view already had.
     */
    protected void setTopbarRight(String text, View.OnClickListener event) {
        TextView textView = (TextView) rootToolbar.findViewById(R.id.topbar_right_text);
        textView.setVisibility(View.VISIBLE);
        textView.setText(text);
        if (event != null) {
            textView.setOnClickListener(event);
        }
        rootToolbar.findViewById(R.id.topbar_right).setVisibility(View.GONE);
    }

    protected void setTopbarRight(int iconRes, View.OnClickListener event) {
        ImageView ivRight = (ImageView) rootToolbar.findViewById(R.id.topbar_right);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(iconRes);
        if (event != null) {
            ivRight.setOnClickListener(event);
        }
        rootToolbar.findViewById(R.id.topbar_right_text).setVisibility(View.GONE);
    }

    /**
     * Second icon slot. It shows itself and hides the right-side text but leaves the first icon as
     * it is.
     */
    protected void setTopbarRight2(int iconRes, View.OnClickListener event) {
        ImageView ivRight = (ImageView) rootToolbar.findViewById(R.id.topbar_right2);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(iconRes);
        if (event != null) {
            ivRight.setOnClickListener(event);
        }
        rootToolbar.findViewById(R.id.topbar_right_text).setVisibility(View.GONE);
    }

    protected void hideTopbarLeft() {
        // INVISIBLE, unlike GONE, keeps the button's space in the bar's layout.
        rootToolbar.findViewById(R.id.topbar_back).setVisibility(View.INVISIBLE);
    }

    protected void setTopbarLeftIcon(int iconRes) {
        ImageButton imageButton = (ImageButton) rootToolbar.findViewById(R.id.topbar_back);
        imageButton.setImageDrawable(getResources().getDrawable(iconRes));
    }

    protected void setStatusErrorImage(int imgRes) {
        errorStatusImage = imgRes;
    }

    protected void setLoadingView(boolean visible) {
        loadingWrap.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        statusWrap.setVisibility(View.INVISIBLE);
    }

    /**
     * The image is reapplied on every call, even when hiding, and the hint text is set whatever
     * the value of visible.
     */
    protected void setErrorView(boolean visible, String errorHint) {
        statusWrap.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        ivStatusImage.setImageResource(errorStatusImage);
        loadingWrap.setVisibility(View.INVISIBLE);
        tvStatusHint.setText(errorHint);
    }
}
