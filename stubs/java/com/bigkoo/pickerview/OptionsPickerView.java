// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview): only what this app calls.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

/** One column (setPicker) or three independent ones (setNPicker); submit reports their indexes. */
public class OptionsPickerView extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private List<?>[] lists = new List<?>[0];
    private final int[] selected = new int[3];
    private final NumberPicker[] columns = new NumberPicker[3];

    private OptionsPickerView(Builder builder) {
        super(builder.context);
        listener = builder.listener;
        title = builder.title;
    }

    public void setPicker(List<?> items) {
        lists = new List<?>[]{items};
    }

    public void setNPicker(List<?> first, List<?> second, List<?> third) {
        lists = new List<?>[]{first, second, third};
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        selected[0] = option1;
        selected[1] = option2;
        selected[2] = option3;
        for (int i = 0; i < columns.length; i++) {
            if (columns[i] != null) {
                setItems(columns[i], lists[i], selected[i]);
            }
        }
    }

    @Override
    View makeContent() {
        // Each list becomes a platform NumberPicker placed side by side in one row, whereas the
        // library draws its own wheel views for the columns.
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < lists.length; i++) {
            columns[i] = column(context, row);
            setItems(columns[i], lists[i], selected[i]);
        }
        return row;
    }

    @Override
    void onSubmit(View submitButton) {
        int[] options = new int[3];
        for (int i = 0; i < lists.length; i++) {
            options[i] = columns[i].getValue();
        }
        if (listener != null) {
            listener.onOptionsSelect(options[0], options[1], options[2], submitButton);
        }
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String title = "";

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
