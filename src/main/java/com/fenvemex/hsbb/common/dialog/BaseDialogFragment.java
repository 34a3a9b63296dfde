/*
 * Dialog base whose show() clears two private DialogFragment flags by reflection and then adds the
 * fragment in a transaction that is committed even after the host's state is saved.
 * NavigationDialog and SimpleConfirmDialog are shown through it.
 */
package com.fenvemex.hsbb.common.dialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.lang.reflect.Field;

public class BaseDialogFragment extends DialogFragment {
    @Override
    public void show(FragmentManager manager, String tag) {
        // Any reflection failure, such as a field that is not found, is only printed, and the
        // dialog is still added below.
        try {
            //通过反射把当前 DialogFragment 实例的 mDismissed 和 mShownByMe 设为 false
            Class<?> dialogFragmentClass = Class.forName("androidx.fragment.app.DialogFragment");
            Object errorDialogFragment = this;
            Field mDismissedField = dialogFragmentClass.getDeclaredField("mDismissed");
            mDismissedField.setAccessible(true);
            mDismissedField.set(errorDialogFragment, false);

            Field mShownByMeField = dialogFragmentClass.getDeclaredField("mShownByMe");
            mShownByMeField.setAccessible(true);
            mShownByMeField.set(errorDialogFragment, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // commitAllowingStateLoss does not throw when called after onSaveInstanceState, but the
        // add can then be lost if the activity is restored.
        ft.commitAllowingStateLoss();//解决show时崩溃问题
    }
}
