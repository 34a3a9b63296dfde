/*
 * Shows a single-choice list of cities taken from the main bus's city data, with the currently
 * chosen city moved to the top and checked. The chosen key comes from the location manager and
 * falls back to the stored "city_result" preference. Clicks go to CityItemClickListener, which
 * gets the same list object the adapter shows, so click positions refer to the reordered order.
 */
package com.fenvemex.infoflow.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.fenvemex.infoflow.Engine;
import com.fenvemex.infoflow.R;
import com.fenvemex.infoflow.biz.bus.VCMainBus;
import com.fenvemex.infoflow.model.entity.City;
import com.fenvemex.infoflow.views.widget.ChoiceView;
import com.fenvemex.nfygframework.utils.HsLocationManager;
import com.fenvemex.nfygframework.utils.LogUtil;
import com.fenvemex.nfygframework.utils.SPValueUtils;
import com.melnera.activity.SwipeBackActivity;

import java.util.ArrayList;
import java.util.List;

public class ChooseCityActivity extends SwipeBackActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_city);

        final List<City> citys = new ArrayList<>();
        // If the city data cannot be read, the screen closes at once instead of showing an empty
        // list; the log message links this to the system restarting the app.
        try {
            citys.addAll(VCMainBus.getInstanceBus().getCityDatas());
        } catch (Exception e) {
            LogUtil.d(this, "crashed due to system restart app");
            finish();
            return;
        }

        if (citys != null && citys.size() != 0) {
            // The location manager's choice wins; the stored preference is read only when that key
            // is empty, and it defaults to "".
            String locatedKey = HsLocationManager.getChoosedCity(this);
            if (TextUtils.isEmpty(locatedKey)) {
                locatedKey = SPValueUtils.readSPString(Engine.application, "city_result", "");
            }
            if (!TextUtils.isEmpty(locatedKey)) {
                // Move the chosen city to the top of the list
                City city = null;
                // This is a linear search by key, and the first match wins. For example, loaded
                // [A, B, C] with key C becomes [C, A, B]. If no city matches, the loaded order is
                // kept.
                for (int i = 0; i < citys.size(); i++) {
                    if (locatedKey.equals(citys.get(i).key)) {
                        city = citys.get(i);
                        break;
                    }
                }
                if (city != null) {
                    citys.remove(city);
                    citys.add(0, city);
                }
            }
        }

        findViewById(R.id.share_business_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ListView listView = findViewById(R.id.lv_citys);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(new CityItemClickListener(this, citys));
        // Because getView is overridden, rows are ChoiceView instances built in code rather than
        // inflated from the passed layout. A recycled view is cast back to ChoiceView and only its
        // text is reset.
        listView.setAdapter(new ArrayAdapter<City>(this, R.layout.item_single_choice, citys) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ChoiceView cv = null;
                if (convertView == null) {
                    cv = new ChoiceView(ChooseCityActivity.this);
                } else {
                    cv = (ChoiceView) convertView;
                }
                City city = getItem(position);
                cv.setText(city.name);
                return cv;
            }
        });
        // Position 0 is the moved city when a match was found; otherwise it is simply the first
        // loaded city.
        listView.setItemChecked(0, true);
    }

    /**
     * Carries a city key; the constructor sets only the key, and the name field is never assigned
     * here.
     */
    public class ChooseCityEven {
        private String mCityKey;
        private String mCityName;

        public ChooseCityEven(String cityKey) {
            mCityKey = cityKey;
        }

        public String getCityKey() {
            return mCityKey;
        }

    }

}
