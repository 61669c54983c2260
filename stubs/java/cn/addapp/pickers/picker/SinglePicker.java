// Stand-in for android-pickers (cn.addapp.pickers.picker): only what this app calls.
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.NumberPicker;

import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.listeners.OnSingleWheelListener;

import java.util.List;

/**
 * A dialog with one wheel of the items' texts: turning it reports onWheeled, 确定 reports the
 * chosen item through onItemPicked.
 */
public class SinglePicker<T> {
    private final Activity activity;
    private final List<T> items;
    private boolean canLoop = true;
    private int selectedIndex;
    private OnItemPickListener<T> onItemPickListener;
    private OnSingleWheelListener onSingleWheelListener;

    public SinglePicker(Activity activity, List<T> items) {
        this.activity = activity;
        this.items = items;
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    /**
     * This and the other style setters below have empty bodies, so line, shadow, text size,
     * colours, wheel mode and weights have no effect in this stub, while android-pickers applies
     * them to its wheel.
     */
    public void setLineVisible(boolean visible) {
    }

    public void setShadowVisible(boolean visible) {
    }

    public void setTextSize(int size) {
    }

    public void setSelectedTextColor(int color) {
    }

    public void setUnSelectedTextColor(int color) {
    }

    public void setWheelModeEnable(boolean enable) {
    }

    public void setWeightEnable(boolean enable) {
    }

    public void setWeightWidth(float weight) {
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        onItemPickListener = listener;
    }

    public void setOnSingleWheelListener(OnSingleWheelListener listener) {
        onSingleWheelListener = listener;
    }

    public void show() {
        if (items == null || items.isEmpty()) {
            return;
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = String.valueOf(items.get(i));
        }
        NumberPicker wheel = new NumberPicker(activity);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setWrapSelectorWheel(canLoop);
        wheel.setValue(Math.max(0, Math.min(selectedIndex, texts.length - 1)));
        wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (onSingleWheelListener != null) {
                onSingleWheelListener.onWheeled(newVal, texts[newVal]);
            }
        });
        new AlertDialog.Builder(activity)
                .setView(wheel)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    selectedIndex = wheel.getValue();
                    if (onItemPickListener != null) {
                        onItemPickListener.onItemPicked(selectedIndex, items.get(selectedIndex));
                    }
                })
                .show();
    }
}
