package com.sellevan.leying.model;

import java.util.List;

/**
 * An index letter of the city list and the list position of its header.
 */
public class LetterPosition {
    public String theLetter;
    public int theIndex;

    public LetterPosition(String theLetter, int theIndex) {
        this.theLetter = theLetter;
        this.theIndex = theIndex;
    }

    /**
     * The letters in list order, for the side bar.
     */
    public static String[] getLetterString(List<LetterPosition> letters) {
        String[] result = new String[letters.size()];
        for (int i = 0; i < letters.size(); i++) {
            result[i] = letters.get(i).theLetter;
        }
        return result;
    }
}
