/*
 * Builds one transaction that shows the fragment at the given index, hides every other fragment
 * and commits.
 */
package com.wallet.utils;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;

/**
 * Shows one of the activity's fragments and hides the others.
 */
public class FragmentSwitcher {

    private Activity activity;
    private Fragment[] fragments;

    public FragmentSwitcher(Activity activity, Fragment... fragments) {
        this.activity = activity;
        this.fragments = fragments;
    }

    public void showFragment(int index) {
        FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // An index outside the array hides every fragment.
            if (i == index) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
        }
        transaction.commit();
    }
}
