/*
 * Stand-in for the MultiChoiceAdapter library (com.manuelpeinado.multichoiceadapter, not served).
 */
package com.manuelpeinado.multichoiceadapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Checkable;
import android.widget.ListView;

import java.util.HashSet;
import java.util.Set;

/**
 * The MultiChoiceAdapter library's base adapter, under the library's class and method names (the
 * library has no public names for opensItemOnClickInActionMode and clearCheckedItems, which are
 * named for what they do): a long press starts the action mode and checks the row, taps then check
 * and uncheck rows, and the action mode ends when none is checked. Row ids are the checked keys.
 */
public abstract class MultiChoiceBaseAdapter extends BaseAdapter implements ActionMode.Callback, AdapterView.OnItemLongClickListener {
    private static final String KEY_CHECKED = "mca__selection";
    private final Set<Long> checked = new HashSet<Long>();
    private ListView listView;
    private ActionMode actionMode;

    public MultiChoiceBaseAdapter(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            long[] ids = savedInstanceState.getLongArray(KEY_CHECKED);
            for (int i = 0; ids != null && i < ids.length; i++) {
                checked.add(ids[i]);
            }
        }
    }

    /** Shows this adapter in the list; a long press on a row starts checking. */
    public void setAdapterView(ListView listView) {
        this.listView = listView;
        listView.setAdapter(this);
        listView.setOnItemLongClickListener(this);
        if (!checked.isEmpty()) {
            startChecking();
        }
    }

    /** The checked rows' ids. */
    public Set<Long> getCheckedItems() {
        return new HashSet<Long>(checked);
    }

    /** The action mode's title for this many checked rows. */
    public String getActionModeTitle(int checkedCount) {
        return String.valueOf(checkedCount);
    }

    /** Whether a tap in the action mode opens the row instead of checking it. */
    public boolean opensItemOnClickInActionMode() {
        return false;
    }

    /** Whether the row may be checked. */
    public boolean isItemCheckable(int position) {
        return true;
    }

    protected abstract View getViewImpl(int position, View convertView, ViewGroup parent);

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = getViewImpl(position, convertView, parent);
        View box = view instanceof Checkable ? view : view.findViewById(android.R.id.checkbox);
        if (box instanceof Checkable) {
            ((Checkable) box).setChecked(checked.contains(getItemId(position)));
        }
        return view;
    }

    public void setItemChecked(int position, boolean value) {
        long id = getItemId(position);
        if (value) {
            checked.add(id);
        } else {
            checked.remove(id);
        }
        onCheckedChanged();
    }

    /** Whether the action mode is on and a tap checks the row (the list's item click hands it here). */
    public boolean isChecking() {
        return actionMode != null && !opensItemOnClickInActionMode();
    }

    /** Checks or unchecks the tapped row while checking. */
    public void toggle(int position) {
        if (isItemCheckable(position)) {
            setItemChecked(position, !checked.contains(getItemId(position)));
        }
    }

    /** Unchecks all rows and ends the action mode. */
    public void finishActionMode() {
        checked.clear();
        if (actionMode != null) {
            actionMode.finish();
        }
        notifyDataSetChanged();
    }

    /** Unchecks all rows. */
    public void clearCheckedItems() {
        checked.clear();
        onCheckedChanged();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (!isItemCheckable(position)) {
            return false;
        }
        checked.add(getItemId(position));
        if (actionMode == null) {
            startChecking();
        }
        onCheckedChanged();
        return true;
    }

    /** Starts the action mode in which taps check rows. */
    public void startChecking() {
        actionMode = ((Activity) listView.getContext()).startActionMode(this);
    }

    private void onCheckedChanged() {
        if (actionMode != null) {
            if (checked.isEmpty() && !opensItemOnClickInActionMode()) {
                actionMode.finish();
                return;
            }
            actionMode.setTitle(getActionModeTitle(checked.size()));
        }
        notifyDataSetChanged();
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        actionMode = null;
        checked.clear();
        notifyDataSetChanged();
    }
}
