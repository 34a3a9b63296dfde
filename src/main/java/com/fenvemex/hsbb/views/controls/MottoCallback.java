package com.fenvemex.hsbb.views.controls;

import com.fenvemex.nfygframework.httpapi.legacy.metro.base.OnResponseListener3;

import java.util.List;

/**
 * Gives WeatherAndMottoLayout the fetched mottos and shows one of them at random; with none, or
 * when the fetch fails, the layout keeps its default motto.
 */
class MottoCallback implements OnResponseListener3<List<String>> {
    private final WeatherAndMottoLayout layout;

    MottoCallback(WeatherAndMottoLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onResponse(List<String> mottos) {
        layout.mottoList.clear();
        layout.mottoList.addAll(mottos);
        if (!layout.mottoList.isEmpty()) {
            layout.mottoText.setText(layout.mottoList.get(layout.getMeiIndex()));
        }
    }

    @Override
    public void onError(String error) {
    }
}
