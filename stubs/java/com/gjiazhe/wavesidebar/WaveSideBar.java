// Stand-in for WaveSideBar (com.gjiazhe.wavesidebar): only what this app calls.
package com.gjiazhe.wavesidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A column of index letters at its right edge: touching or sliding over one selects it (shown
 * highlighted) and reports it to the listener.
 */
public class WaveSideBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The list starts empty, so the bar shows nothing and ignores touches until setIndexItems. The
     * library starts with A to Z and # and draws a wave with an enlarged letter at the touch,
     * which this stub leaves out.
     */
    private String[] items = new String[0];
    private int current = -1;
    private OnSelectIndexItemListener listener;

    public WaveSideBar(Context context) {
        this(context, null);
    }

    public WaveSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setIndexItems(String... items) {
        this.items = items;
        current = -1;
        invalidate();
    }

    public void setOnSelectIndexItemListener(OnSelectIndexItemListener listener) {
        this.listener = listener;
    }

    private float itemHeight() {
        return paint.getTextSize() * 1.5f;
    }

    private float top() {
        return (getHeight() - items.length * itemHeight()) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = getWidth() - paint.getTextSize(), h = itemHeight(), y = top();
        for (int i = 0; i < items.length; i++) {
            paint.setColor(i == current ? 0xFF279BAA : 0xFF969696);
            paint.setFakeBoldText(i == current);
            canvas.drawText(items[i], x, y + h * i + h * 0.8f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.length == 0) {
            return false;
        }
        int index = (int) Math.floor((event.getY() - top()) / itemHeight());
        index = Math.max(0, Math.min(index, items.length - 1));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (event.getX() < getWidth() - 2 * paint.getTextSize()) {
                    return false;
                }
            case MotionEvent.ACTION_MOVE:
                if (index != current) {
                    current = index;
                    invalidate();
                    if (listener != null) {
                        listener.onSelectIndexItem(items[index]);
                    }
                }
                return true;
            default:
                current = -1;
                invalidate();
                return true;
        }
    }

    public interface OnSelectIndexItemListener {
        void onSelectIndexItem(String index);
    }
}
