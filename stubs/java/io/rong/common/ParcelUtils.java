// Stand-in for RongCloud IMLib's ParcelUtils: only what this app calls.
package io.rong.common;

import android.os.Parcel;

/**
 * Writes each value with its type (Parcel.writeValue), so a null reads back as null and the
 * read order only has to match the write order.
 */
public class ParcelUtils {

    public static void writeToParcel(Parcel out, Object value) {
        out.writeValue(value);
    }

    public static String readFromParcel(Parcel in) {
        return (String) in.readValue(ParcelUtils.class.getClassLoader());
    }

    @SuppressWarnings("unchecked")
    public static <T> T readFromParcel(Parcel in, Class<T> type) {
        return (T) in.readValue(type.getClassLoader());
    }

    public static int readIntFromParcel(Parcel in) {
        Integer value = (Integer) in.readValue(null);
        return value == null ? 0 : value;
    }

    public static double readDoubleFromParcel(Parcel in) {
        Double value = (Double) in.readValue(null);
        return value == null ? 0 : value;
    }
}
