package com.jaldavia.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jaldavia.ui.baseview.BaseFragment;

/**
 * Finds a BaseFragment in a FragmentManager by its tag text (the class's simple name), or makes a
 * new one through its no-argument constructor; null when neither works.
 */
public class FragmentUtil {

    @SuppressWarnings("unchecked")
    public static <T extends BaseFragment> T getFragment(Class<T> cls, FragmentManager fragmentManager) {
        if (cls == null) {
            return null;
        }
        if (fragmentManager != null) {
            Fragment found = fragmentManager.findFragmentByTag(cls.getSimpleName());
            if (cls.isInstance(found)) {
                return (T) found;
            }
            for (Fragment fragment : fragmentManager.getFragments()) {
                if (cls.isInstance(fragment)) {
                    return (T) fragment;
                }
            }
        }
        try {
            return cls.newInstance();
        } catch (Exception e) {
            return null;
        }
    }
}
