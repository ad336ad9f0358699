/*
 * Orders ASortModel entries by their sort letters. "@" goes before the others and "#" after them,
 * and the rest follow String.compareTo, so "A" comes before "B". Each call logs both letters.
 */
package com.milanix.activity.DiQu;

import android.util.Log;

import java.util.Comparator;

public class APinyinComparator implements Comparator<ASortModel> {

    @Override
    public int compare(ASortModel o1, ASortModel o2) {
        Log.i("oooo","=====o1===="+o1.getSortLetters());
        Log.i("oooo","=====o2===="+o2.getSortLetters());

        if (o1.getSortLetters().equals("@") || o2.getSortLetters().equals("#")) {
            return -1;
        } else if (o1.getSortLetters().equals("#") || o2.getSortLetters().equals("@")) {
            return 1;
        } else {
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    }

}
