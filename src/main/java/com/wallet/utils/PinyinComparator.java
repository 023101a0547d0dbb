/*
 * Orders contacts in three bands by sort letters and uses plain string order only within a band.
 */
package com.wallet.utils;

import com.fenvatec.wallet.entity.Contact;

import java.util.Comparator;

/**
 * Orders contacts by sort letter, with "@" first and "#" last.
 */
public class PinyinComparator implements Comparator<Contact> {

    @Override
    public int compare(Contact c1, Contact c2) {
        String s1 = c1.getSortLetters();
        String s2 = c2.getSortLetters();
        // rank maps "@" to 0, "#" to 2 and anything else to 1, so "@" against "#" gives 0 - 2 =
        // -2.
        int rank = rank(s1) - rank(s2);
        return rank != 0 ? rank : s1.compareTo(s2);
    }

    private static int rank(String letters) {
        if ("@".equals(letters)) {
            return 0;
        }
        return "#".equals(letters) ? 2 : 1;
    }
}
