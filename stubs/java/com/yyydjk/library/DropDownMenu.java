// Stand-in for DropDownMenu (com.yyydjk.library): only what this app calls.
package com.yyydjk.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A row of tabs above the content: tapping a tab opens its menu view over the content (with a
 * dimming mask that closes it), tapping it again closes it. The tab texts can be replaced.
 */
public class DropDownMenu extends LinearLayout {
    private static final int ACTIVE = 0xFF279BAA, INACTIVE = 0xFF333333;
    private final LinearLayout tabBar;
    private final FrameLayout container;
    private final View mask;
    private final FrameLayout popupContainer;
    private int currentTab = -1;
    private boolean showing;
    private OnTabClickListener tabClickListener;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The library's custom XML attributes, such as the tab text colours and the mask colour,
        // are not read here; this stub fixes them in the ACTIVE, INACTIVE and mask constants.
        setOrientation(VERTICAL);
        tabBar = new LinearLayout(context);
        tabBar.setBackgroundColor(Color.WHITE);
        addView(tabBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        container = new FrameLayout(context);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        mask = new View(context);
        mask.setBackgroundColor(0x88888888);
        mask.setOnClickListener(v -> closeMenu());
        popupContainer = new FrameLayout(context);
        popupContainer.setBackgroundColor(Color.WHITE);
    }

    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        tabBar.removeAllViews();
        container.removeAllViews();
        popupContainer.removeAllViews();
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        // Unlike the library, which rejects lists of unequal size, this stub has no such check:
        // with fewer popup views than tab texts, popupViews.get throws, and any extra popup views
        // are ignored.
        for (int i = 0; i < tabTexts.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(tabTexts.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(INACTIVE);
            tab.setSingleLine(true);
            tab.setPadding(padding, padding, padding, padding);
            final int index = i;
            tab.setOnClickListener(v -> switchMenu(index));
            tabBar.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            View popup = popupViews.get(i);
            popup.setVisibility(GONE);
            popupContainer.addView(popup, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        }
        container.addView(contentView, 0);
        container.addView(mask, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        container.addView(popupContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        mask.setVisibility(GONE);
        popupContainer.setVisibility(GONE);
    }

    private void switchMenu(int index) {
        show(index, !(showing && currentTab == index));
        if (tabClickListener != null) {
            tabClickListener.onTabClicked(index);
        }
    }

    private void show(int index, boolean open) {
        currentTab = index;
        showing = open;
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            ((TextView) tabBar.getChildAt(i)).setTextColor(open && i == index ? ACTIVE : INACTIVE);
            popupContainer.getChildAt(i).setVisibility(open && i == index ? VISIBLE : GONE);
        }
        mask.setVisibility(open ? VISIBLE : GONE);
        popupContainer.setVisibility(open ? VISIBLE : GONE);
    }

    public void closeMenu() {
        if (showing) {
            show(currentTab, false);
        }
    }

    public boolean isShowing() {
        return showing;
    }

    /** Sets the text of the tab tapped last. */
    public void setTabText(String text) {
        if (currentTab >= 0) {
            ((TextView) tabBar.getChildAt(currentTab)).setText(text);
        }
    }

    /** The text of the tab tapped last. */
    public String getTabText() {
        return currentTab >= 0 ? ((TextView) tabBar.getChildAt(currentTab)).getText().toString() : "";
    }

    public void setTabClickListener(OnTabClickListener listener) {
        tabClickListener = listener;
    }

    public interface OnTabClickListener {
        void onTabClicked(int index);
    }
}
