// Stand-in for AndroidPicker's old WheelView (cn.qqtheme.framework.widget): only what this app calls.
package cn.qqtheme.framework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of texts: it shows offset items above and below the selected one, snaps to
 * the nearest item when a scroll stops and reports the selection to its listener.
 */
public class WheelView extends ScrollView {
    private final LinearLayout itemViews;
    private final Paint linePaint = new Paint();
    private List<String> items = new ArrayList<>();
    private int textSize = 16, colorNormal = 0xFF999999, colorFocus = 0xFF0288CE;
    private boolean lineVisible = true;
    private int offset = 1, itemHeight, selectedIndex;
    private OnWheelViewListener listener;
    private int lastScrollY = -1;
    private final Runnable settleCheck = new Runnable() {
        @Override
        public void run() {
            if (getScrollY() != lastScrollY) {
                lastScrollY = getScrollY();
                postDelayed(this, 50);
            } else {
                select(Math.round(getScrollY() / (float) Math.max(1, itemHeight)), true);
            }
        }
    };

    public WheelView(Context context) {
        super(context);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        itemViews = new LinearLayout(context);
        itemViews.setOrientation(LinearLayout.VERTICAL);
        addView(itemViews);
        linePaint.setColor(colorFocus);
        linePaint.setStrokeWidth(2);
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTextColor(int normal, int focus) {
        colorNormal = normal;
        colorFocus = focus;
    }

    public void setLineVisible(boolean visible) {
        lineVisible = visible;
    }

    public void setLineColor(int color) {
        linePaint.setColor(color);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.listener = listener;
    }

    /** Shows the items and selects index, which is reported to the listener as not a user scroll. */
    public void setItems(List<String> list, int index) {
        items = new ArrayList<>(list);
        itemViews.removeAllViews();
        for (int i = -offset; i < items.size() + offset; i++) {
            TextView tv = new TextView(getContext());
            tv.setText(i >= 0 && i < items.size() ? items.get(i) : "");
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            tv.setGravity(Gravity.CENTER);
            tv.setSingleLine(true);
            int padding = (int) (8 * getResources().getDisplayMetrics().density);
            tv.setPadding(0, padding, 0, padding);
            itemViews.addView(tv);
        }
        TextView first = (TextView) itemViews.getChildAt(0);
        first.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        itemHeight = first.getMeasuredHeight();
        requestLayout();
        select(index, false);
    }

    private void select(int index, boolean byUser) {
        if (items.isEmpty()) {
            return;
        }
        selectedIndex = Math.max(0, Math.min(index, items.size() - 1));
        for (int i = 0; i < itemViews.getChildCount(); i++) {
            ((TextView) itemViews.getChildAt(i)).setTextColor(i - offset == selectedIndex ? colorFocus : colorNormal);
        }
        post(() -> smoothScrollTo(0, selectedIndex * itemHeight));
        if (listener != null) {
            listener.onSelected(byUser, selectedIndex, items.get(selectedIndex));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (itemHeight > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            lastScrollY = -1;
            removeCallbacks(settleCheck);
            postDelayed(settleCheck, 50);
        }
        return handled;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (lineVisible && itemHeight > 0) {
            float top = getScrollY() + offset * itemHeight, bottom = top + itemHeight;
            canvas.drawLine(0, top, getWidth(), top, linePaint);
            canvas.drawLine(0, bottom, getWidth(), bottom, linePaint);
        }
    }

    public interface OnWheelViewListener {
        void onSelected(boolean isUserScroll, int selectedIndex, String item);
    }
}
