/*
 * Shows a dialog with two NumberPicker wheels and an OK button; turning the first wheel refills
 * the second from options2Items, and OK hands both positions to the listener.
 */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview, not served by any registry; the code
 * uses both its old OptionsPickerView and its 4.x TimePickerBuilder). The pickers are dialogs
 * built on the platform's DatePicker and NumberPicker widgets.
 */
public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final Dialog dialog;
    private final NumberPicker picker1;
    private final NumberPicker picker2;
    private ArrayList<T> options1Items = new ArrayList<>();
    private ArrayList<? extends List<?>> options2Items;
    private OnOptionsSelectListener listener;

    public OptionsPickerView(Context context) {
        dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout wheels = new LinearLayout(context);
        picker1 = new NumberPicker(context);
        picker2 = new NumberPicker(context);
        wheels.addView(picker1);
        wheels.addView(picker2);
        Button submit = new Button(context);
        submit.setText(android.R.string.ok);
        submit.setOnClickListener(v -> {
            if (listener != null) {
                // The third position is always 0 here, where the library reports its third wheel.
                listener.onOptionsSelect(picker1.getValue(), picker2.getValue(), 0);
            }
            dialog.dismiss();
        });
        root.addView(wheels);
        root.addView(submit);
        dialog.setContentView(root);
        picker1.setOnValueChangedListener((p, oldValue, newValue) -> showSecond(newValue, 0));
    }

    /**
     * The first level and, for each of its items, the items of the second level (the third level
     * is not shown here); linkage makes the second follow the first.
     */
    public void setPicker(ArrayList<T> options1Items, ArrayList<? extends List<?>> options2Items,
                          ArrayList<?> options3Items, boolean linkage) {
        // options3Items and linkage are ignored: no third wheel shows, and the second always
        // follows the first.
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        String[] names = new String[Math.max(1, options1Items.size())];
        java.util.Arrays.fill(names, "");
        for (int i = 0; i < options1Items.size(); i++) {
            names[i] = textOf(options1Items.get(i));
        }
        picker1.setDisplayedValues(null);
        picker1.setMinValue(0);
        picker1.setMaxValue(names.length - 1);
        picker1.setDisplayedValues(names);
        showSecond(0, 0);
    }

    private void showSecond(int first, int selected) {
        List<?> second = options2Items == null || first >= options2Items.size() ? null : options2Items.get(first);
        String[] names = new String[second == null || second.isEmpty() ? 1 : second.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = second == null || second.isEmpty() ? "" : textOf(second.get(i));
        }
        picker2.setDisplayedValues(null);
        picker2.setMinValue(0);
        picker2.setMaxValue(names.length - 1);
        picker2.setDisplayedValues(names);
        picker2.setValue(Math.min(selected, names.length - 1));
    }

    /** An item's getPickerViewText() where it has one, else its text. */
    private static String textOf(Object item) {
        try {
            Method method = item.getClass().getMethod("getPickerViewText");
            return String.valueOf(method.invoke(item));
        } catch (ReflectiveOperationException e) {
            return String.valueOf(item);
        }
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        picker1.setWrapSelectorWheel(cyclic1);
        picker2.setWrapSelectorWheel(cyclic2);
    }

    public void setSelectOptions(int option1, int option2) {
        picker1.setValue(option1);
        showSecond(option1, option2);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
