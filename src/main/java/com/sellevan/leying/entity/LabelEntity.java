/*
 * Represents a selectable label with a randomly chosen background drawable, and implements
 * Parcelable so it can travel in a Parcel. Static helpers count selected labels and look a label
 * up by its text in a list. The parcel carries id, label and select in that order, and the Parcel
 * constructor reads them back in the same order.
 */
package com.sellevan.leying.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.sellevan.leying.R;

import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class LabelEntity extends BaseEntity implements Parcelable {
    private static final long serialVersionUID = 6533209809581401250L;

    public String label;
    public int bgColor;
    public boolean select;

    public LabelEntity(String label) {
        this(label, false);
    }

    public LabelEntity(String label, boolean select) {
        this.label = label;
        this.select = select;
        // bgColor holds a drawable resource id, picked at random each time a label is built from
        // text.
        this.bgColor = randomColor();
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. bgColor is not part of the
     * parcel, so this constructor leaves it at 0.
     */
    public LabelEntity(Parcel in) {
        id = in.readString();
        label = in.readString();
        select = (in.readInt() == 1);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(label);
        // select is written as an int, 1 for true and 0 for false, matching the check in the
        // Parcel constructor.
        dest.writeInt(select ? 1 : 0);
    }

    /**
     * Parcelable requires this static field so the platform can rebuild LabelEntity objects and
     * arrays from a Parcel.
     */
    public static final Creator<LabelEntity> CREATOR = new Creator<LabelEntity>() {

        @Override
        public LabelEntity createFromParcel(Parcel source) {
            return new LabelEntity(source);
        }

        @Override
        public LabelEntity[] newArray(int size) {
            return new LabelEntity[size];
        }
    };

    /**
     * Each call creates a new Random and picks one of the five selector drawables with equal
     * chance. The returned value is a drawable resource id, not a color value.
     */
    public static int randomColor() {
        Integer[] colorList = new Integer[]{
                R.drawable.selector_label_selection_purple,
                R.drawable.selector_label_selection_red_aunt,
                R.drawable.selector_label_selection_green,
                R.drawable.selector_label_selection_yellow,
                R.drawable.selector_label_selection_blue
        };
        int position = new Random().nextInt(colorList.length);
        return colorList[position];
    }

    /**
     * Returns 0 for a null list; otherwise counts the entries whose select is true.
     */
    public static int getSelectedLabel(List<LabelEntity> list) {
        int count = 0;
        if (list == null) {
            return 0;
        }
        for (LabelEntity entity : list) {
            if (entity.select) {
                count++;
            }
        }
        return count;
    }

    /**
     * Matches with TextUtils.equals, so a null label matches an entry whose label is null. The
     * loop stops at the first match.
     */
    public static boolean existLabel(List<LabelEntity> list, String label) {
        boolean exist = false;
        if (list != null) {
            Iterator<LabelEntity> iterator = list.iterator();
            while (iterator.hasNext()) {
                LabelEntity entity = iterator.next();
                if (TextUtils.equals(entity.label, label)) {
                    exist = true;
                    break;
                }
            }
        }
        return exist;
    }

    /**
     * Returns the index of the first label equal to the given text, or -1 when the list is null or
     * has no match.
     */
    public static int getIndex(List<LabelEntity> list, String label) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (TextUtils.equals(list.get(i).label, label)) {
                    return i;
                }
            }
        } else {
            return -1;
        }
        return -1;
    }

}
