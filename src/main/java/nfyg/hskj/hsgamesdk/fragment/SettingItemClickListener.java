/*
 * Toggling fires the button's own OnCheckedChangeListener, so whatever that listener does follows
 * a tap on the row.
 */
package nfyg.hskj.hsgamesdk.fragment;

import android.view.View;
import android.widget.CompoundButton;

/** A tap on a setting's row switches it. */
class SettingItemClickListener implements View.OnClickListener {
    private final SettingListFragment.SettingDetailFragment fragment;

    SettingItemClickListener(SettingListFragment.SettingDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Other views, or a fragment no longer attached, are ignored.
        if (v instanceof CompoundButton && fragment.isAdded()) {
            ((CompoundButton) v).toggle();
        }
    }
}
