// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview): only what this app calls.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Linked province and city columns: the city column offers the cities of the chosen province.
 * Provinces show their toString().
 */
public class CityPickerView extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private List<?> provinces = new ArrayList<>();
    private List<? extends List<?>> cities = new ArrayList<>();
    private NumberPicker provinceColumn, cityColumn;

    private CityPickerView(Builder builder) {
        super(builder.context);
        listener = builder.listener;
        title = builder.title;
    }

    public void setPicker(ArrayList<?> provinces, ArrayList<? extends List<?>> cities) {
        this.provinces = provinces;
        this.cities = cities;
    }

    private List<?> citiesOf(int province) {
        return province < cities.size() ? cities.get(province) : null;
    }

    @Override
    View makeContent() {
        LinearLayout row = new LinearLayout(context);
        provinceColumn = column(context, row);
        cityColumn = column(context, row);
        setItems(provinceColumn, provinces, 0);
        setItems(cityColumn, citiesOf(0), 0);
        provinceColumn.setOnValueChangedListener((picker, oldVal, newVal) -> setItems(cityColumn, citiesOf(newVal), 0));
        return row;
    }

    @Override
    void onSubmit(View submitButton) {
        if (listener != null) {
            listener.onOptionsSelect(provinceColumn.getValue(), cityColumn.getValue(), 0, submitButton);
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

        public CityPickerView build() {
            return new CityPickerView(this);
        }
    }
}
