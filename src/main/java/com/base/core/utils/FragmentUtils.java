/*
 * Finds the dialog fragment that a FragmentManager shows on top, if any.
 */
package com.base.core.utils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Fragment lookups.
 */
public class FragmentUtils {

    /**
     * The topmost dialog fragment shown by fragmentManager, or null.
     */
    public static DialogFragment getDialogFragment(FragmentManager fragmentManager) {
        List<Fragment> fragments = fragmentManager.getFragments();
        // Scans from the end so the most recently added dialog wins.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            // A dialog being dismissed stays in the list while it is removing, so it is skipped.
            if (fragment instanceof DialogFragment && fragment.isAdded() && !fragment.isRemoving()) {
                return (DialogFragment) fragment;
            }
        }
        return null;
    }
}
