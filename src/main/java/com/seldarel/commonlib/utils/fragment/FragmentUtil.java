package com.seldarel.commonlib.utils.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Puts a fragment into a container of an activity, or of a fragment (its child fragments).
 */
public class FragmentUtil {
    public static void replaceAllowingStateLoss(FragmentActivity host, int containerId, Fragment fragment) {
        replace(host.getSupportFragmentManager(), containerId, fragment);
    }

    public static void replaceAllowingStateLoss(Fragment host, int containerId, Fragment fragment) {
        replace(host.getChildFragmentManager(), containerId, fragment);
    }

    private static void replace(FragmentManager fm, int containerId, Fragment fragment) {
        fm.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }

    /** Adds the fragment over the container's current one, on the back stack, so that a pop removes it. */
    public static void addFragment(Fragment host, int containerId, Fragment fragment) {
        host.getChildFragmentManager().beginTransaction().add(containerId, fragment)
                .addToBackStack(fragment.getClass().getName()).commitAllowingStateLoss();
    }
}
