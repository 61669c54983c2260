/*
 * Maps a numeric artist category, counted from 1, to one of eight fixed Chinese labels.
 */
package com.sellevan.leying.entity;

public class ArtistCategoryEntity extends BaseEntity {

    public static final String ARTIST_CATEGORY_1 = "模特";
    public static final String ARTIST_CATEGORY_2 = "演员";
    public static final String ARTIST_CATEGORY_3 = "歌舞";
    public static final String ARTIST_CATEGORY_4 = "礼仪";
    public static final String ARTIST_CATEGORY_5 = "主持";
    public static final String ARTIST_CATEGORY_6 = "网艺";
    public static final String ARTIST_CATEGORY_7 = "摄影";
    public static final String ARTIST_CATEGORY_8 = "其他";


    /**
     * Indices 1 to 7 each return their own constant. Any other value, including 0, negatives and 8
     * or more, falls to the default and returns the eighth, catch-all label.
     */
    public static String getArtistCategory(int index) {
        switch (index) {
            case 1:
                return ARTIST_CATEGORY_1;

            case 2:
                return ARTIST_CATEGORY_2;

            case 3:
                return ARTIST_CATEGORY_3;

            case 4:
                return ARTIST_CATEGORY_4;

            case 5:
                return ARTIST_CATEGORY_5;

            case 6:
                return ARTIST_CATEGORY_6;

            case 7:
                return ARTIST_CATEGORY_7;

            default:
                return ARTIST_CATEGORY_8;

        }
    }


}
