/*
 * Three-column wheel picker for bust, waist and hip sizes, where each column offers whole numbers
 * stored as strings. The constructor fills the three lists, and setSelectedItem turns texts into
 * starting indexes. makeCenterView then builds a label row above three WheelViews that start at
 * those indexes. Each wheel's listener writes the current item and index back into the shared
 * selected fields, and onSubmit passes the three stored texts to the OnLinkageListener. show and
 * dismiss wrap the parent's calls in slide-in and roll-out animations.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qqtheme.framework.widget.WheelView;

import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;

import java.util.ArrayList;
import java.util.List;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * 胸围腰围臀围的选择器
 */
public class BWHPicker extends WheelPicker {
    /**
     * Column values, read both by setSelectedItem's lookup and by makeCenterView; the constructor
     * fills them with 71, 91 and 71 entries.
     */
    protected ArrayList<String> firstList = new ArrayList<String>();        //第一列数据
    protected ArrayList<String> secondList = new ArrayList<String>();       //第二列数据
    protected ArrayList<String> thirdList = new ArrayList<String>();        //第三列数据

    /**
     * Current texts; only the wheel listeners in makeCenterView write them, and onSubmit reports
     * them as they stand.
     */
    protected String selectedFirstText = "";       //默认选中的文本
    protected String selectedSecondText = "";       //默认选中的文本
    protected String selectedThirdText = "";       //默认选中的文本

    /**
     * Starting positions handed to the wheels; setSelectedItem and the wheel listeners both write
     * them, so a center view built afterwards starts from the last choice.
     */
    protected int selectedFirstIndex = 0;         //默认选中的位置
    protected int selectedSecondIndex = 0;         //默认选中的位置
    protected int selectedThirdIndex = 0;         //默认选中的位置

    /**
     * Null means submitting reports nothing.
     */
    protected OnLinkageListener onLinkageListener;

    /**
     * @param activity the activity
     */
    public BWHPicker(Activity activity) {
        super(activity);

        // Ranges are inclusive: 50 to 120 gives 71 items and 30 to 120 gives 91, so only the waist
        // column starts lower.
        buildList(firstList, 50, 120);
        buildList(secondList, 30, 120);
        buildList(thirdList, 50, 120);
    }

    /**
     * Appends each integer from start to end, both included, as its decimal string; nothing is
     * added when start is greater than end.
     */
    private void buildList(List<String> list, int start, int end) {
        for (int i = start; i <= end; i++) {
            list.add("" + i);
        }
    }

    /**
     * 设置默认选择项
     *
     * @param firstText  list1的内容
     * @param secondText list2的内容
     * @param thirdText  list3的内容
     */
    public void setSelectedItem(String firstText, String secondText, String thirdText) {
        // Each column is searched linearly for the first exact match; an absent or null text
        // leaves that index unchanged, 0 unless set before. Only indexes change here, not the
        // selected texts. Example: "90" in the first column is found at index 40 because that list
        // starts at 50.
        for (int i = 0; i < firstList.size(); i++) {
            String item = firstList.get(i);
            if (TextUtils.equals(item, firstText)) {
                selectedFirstIndex = i;
                break;
            }
        }

        for (int i = 0; i < secondList.size(); i++) {
            String item = secondList.get(i);
            if (TextUtils.equals(item, secondText)) {
                selectedSecondIndex = i;
                break;
            }
        }

        for (int i = 0; i < thirdList.size(); i++) {
            String item = thirdList.get(i);
            if (TextUtils.equals(item, thirdText)) {
                selectedThirdIndex = i;
                break;
            }
        }
    }

    /**
     * 设置监听器
     *
     * @param onLinkageListener the OnLinkageListener
     */
    public void setOnLinkageListener(OnLinkageListener onLinkageListener) {
        this.onLinkageListener = onLinkageListener;
    }

    /**
     * 显示选择器
     */
    @Override
    public void show() {
        // The parent's show runs first, then a 300 ms accelerating slide-in from the bottom plays
        // on the root view.
        super.show();
        ViewAnimator
                .animate(getRootView())
                .duration(300)
                .interpolator(new AccelerateInterpolator())
                .slideBottom()
                .start();
    }

    /**
     * 隐藏选择器
     */
    @Override
    public void dismiss() {
        // The parent dismissal waits for the stop callback, so the 200 ms roll-out plays on the
        // still-visible view; BWHPicker.super is required because a plain super inside the
        // anonymous listener would refer to the listener's own class.
        ViewAnimator
                .animate(getRootView())
                .duration(200)
                .rollOut()
                .onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        BWHPicker.super.dismiss();
                    }
                })
                .start();
    }

    /**
     * 创建选择器中心视图
     *
     * @return the center view
     */
    @NonNull
    @Override
    protected View makeCenterView() {
        // Throws when the first or second column is empty; the constructor fills them, so this
        // fires only if the lists were emptied afterwards.
        if (firstList.size() == 0 || secondList.size() == 0) {
            throw new IllegalArgumentException("please initial data at first, can't be empty");
        }

        LinearLayout rootLayout = new LinearLayout(activity);
        rootLayout.setOrientation(LinearLayout.VERTICAL);

        // Label row above the wheels with a 24 pixel top margin; each label is a third of the
        // screen wide so it lines up with its wheel.
        LinearLayout hintLayout = new LinearLayout(activity);
        hintLayout.setOrientation(LinearLayout.HORIZONTAL);
        hintLayout.setGravity(Gravity.CENTER);

        LinearLayout.LayoutParams hintLayoutParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        hintLayoutParams.topMargin = 24;
        hintLayout.setLayoutParams(hintLayoutParams);

        // Column width, for example 360 pixels on a 1080 pixel wide screen; integer division may
        // leave up to two pixels unused.
        int thisWidth = screenWidthPixels / 3;

        TextView tvB = new TextView(activity);
        tvB.setText("胸围");
        tvB.setLayoutParams(new LinearLayout.LayoutParams(thisWidth, WRAP_CONTENT));
        tvB.setGravity(Gravity.CENTER);
        hintLayout.addView(tvB);

        TextView tvW = new TextView(activity);
        tvW.setText("腰围");
        tvW.setLayoutParams(new LinearLayout.LayoutParams(thisWidth, WRAP_CONTENT));
        tvW.setGravity(Gravity.CENTER);
        hintLayout.addView(tvW);

        TextView tvH = new TextView(activity);
        tvH.setText("臀围");
        tvH.setLayoutParams(new LinearLayout.LayoutParams(thisWidth, WRAP_CONTENT));
        tvH.setGravity(Gravity.CENTER);
        hintLayout.addView(tvH);

        rootLayout.addView(hintLayout);

        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);

        final WheelView firstView = new WheelView(activity);
        int width = screenWidthPixels / 3;
        firstView.setLayoutParams(new LinearLayout.LayoutParams(width, WRAP_CONTENT));
        firstView.setTextSize(textSize);
        firstView.setTextColor(textColorNormal, textColorFocus);
        firstView.setLineVisible(lineVisible);
        firstView.setLineColor(lineColor);
        firstView.setOffset(offset);
        layout.addView(firstView);

        // Records the item and index this wheel reports; isUserScroll is ignored, so programmatic
        // and user changes are treated alike.
        firstView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int selectedIndex, String item) {
                selectedFirstText = item;
                selectedFirstIndex = selectedIndex;
            }
        });

        final WheelView secondView = new WheelView(activity);
        secondView.setLayoutParams(new LinearLayout.LayoutParams(width, WRAP_CONTENT));
        secondView.setTextSize(textSize);
        secondView.setTextColor(textColorNormal, textColorFocus);
        secondView.setLineVisible(lineVisible);
        secondView.setLineColor(lineColor);
        secondView.setOffset(offset);
        layout.addView(secondView);

        secondView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int selectedIndex, String item) {
                selectedSecondText = item;
                selectedSecondIndex = selectedIndex;
            }
        });

        final WheelView thirdView = new WheelView(activity);
        thirdView.setLayoutParams(new LinearLayout.LayoutParams(width, WRAP_CONTENT));
        thirdView.setTextSize(textSize);
        thirdView.setTextColor(textColorNormal, textColorFocus);
        thirdView.setLineVisible(lineVisible);
        thirdView.setLineColor(lineColor);
        thirdView.setOffset(offset);
        layout.addView(thirdView);

        thirdView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int selectedIndex, String item) {
                selectedThirdText = item;
                selectedThirdIndex = selectedIndex;
            }
        });

        // Items are set only after the listeners are attached, each wheel starting at the index
        // from setSelectedItem or an earlier selection.
        firstView.setItems(firstList, selectedFirstIndex);
        secondView.setItems(secondList, selectedSecondIndex);
        thirdView.setItems(thirdList, selectedThirdIndex);

        rootLayout.addView(layout);

        return rootLayout;
    }

    /**
     * 选择之后的动作
     */
    @Override
    public void onSubmit() {
        // A wheel whose listener never fired contributes its initial empty string.
        if (onLinkageListener != null) {
            onLinkageListener.onPicked(selectedFirstText, selectedSecondText, selectedThirdText);
        }
    }

    /**
     * 三级联动的监听器
     */
    public interface OnLinkageListener {
        /**
         * 选择之后的动作
         *
         * @param firstText  第一项文本
         * @param secondText 第二项文本
         * @param thirdText  第三项文本
         */
        public void onPicked(String firstText, String secondText, String thirdText);
    }
}
