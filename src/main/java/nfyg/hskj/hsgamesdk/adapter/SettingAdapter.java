/*
 * Each row's text is also its preference key, so renaming an item in the string array makes that
 * row read a new key. The handler is given after construction, and without one a change stays
 * local to the preferences.
 */
package nfyg.hskj.hsgamesdk.adapter;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import nfyg.hskj.hsgamesdk.R;
import nfyg.hskj.hsgamesdk.SdkContext;

/**
 * The game SDK's on/off settings, one row each, kept in the SDK's preferences; a change is posted
 * to the handler (what 1201, obj the setting's name) so that it goes to the server.
 */
public class SettingAdapter extends BaseAdapter {
    public static final int MSG_SETTING_CHANGED = 1201;
    /**
     * Read when the adapter is built, so SdkContext must already have an app context by then.
     */
    private final String[] names = SdkContext.getContext().getResources().getStringArray(R.array.hsgame_setting_items);
    private Handler handler;

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckBox row = convertView instanceof CheckBox ? (CheckBox) convertView : new CheckBox(parent.getContext());
        final String name = names[position];
        // The old listener is cleared first so that setChecked on a recycled row does not fire the
        // previous row's listener and post a change that did not happen.
        row.setOnCheckedChangeListener(null);
        row.setText(name);
        // A setting with no stored value shows as on.
        row.setChecked(SdkContext.getPreferences().getBoolean(name, true));
        row.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SdkContext.getPreferences().edit().putBoolean(name, isChecked).apply();
                if (handler != null) {
                    // The setting's name rides as the message obj.
                    handler.obtainMessage(MSG_SETTING_CHANGED, name).sendToTarget();
                }
            }
        });
        return row;
    }
}
