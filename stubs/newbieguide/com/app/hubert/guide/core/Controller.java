/*
 * Stand-in for NewbieGuide's (com.app.hubert.guide) Controller, which no registry serves: shows
 * the pages one after another in a dimmed layer over the activity, outlining each highlighted
 * view and placing its guide layout beside it; a tap goes to the next page. A label is shown at
 * most showCounts times (counted in the app's preferences).
 */
package com.app.hubert.guide.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;

public class Controller {

    private static final String PREFS = "NewbieGuide";

    private final Builder builder;
    private FrameLayout layer;
    private int pageIndex = -1;

    Controller(Builder builder) {
        this.builder = builder;
    }

    void show() {
        SharedPreferences prefs = builder.activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        int shown = prefs.getInt(builder.label, 0);
        if (shown >= builder.showCounts || builder.guidePages.isEmpty()) {
            return;
        }
        prefs.edit().putInt(builder.label, shown + 1).apply();
        showNextPage();
        if (builder.onGuideChangedListener != null) {
            builder.onGuideChangedListener.onShowed(this);
        }
    }

    private void showNextPage() {
        ViewGroup decor = (ViewGroup) builder.activity.getWindow().getDecorView();
        if (layer != null) {
            decor.removeView(layer);
        }
        pageIndex++;
        if (pageIndex >= builder.guidePages.size()) {
            layer = null;
            if (builder.onGuideChangedListener != null) {
                builder.onGuideChangedListener.onRemoved(this);
            }
            return;
        }
        final GuidePage page = builder.guidePages.get(pageIndex);
        layer = new PageLayer(builder.activity, page);
        LayoutInflater inflater = LayoutInflater.from(builder.activity);
        if (page.getLayoutRes() != 0) {
            layer.addView(inflater.inflate(page.getLayoutRes(), layer, false));
        }
        for (HighLight highLight : page.getHighLights()) {
            if (highLight.getRelativeGuide() == null) {
                continue;
            }
            RectF bounds = highLight.getBounds();
            View guide = inflater.inflate(highLight.getRelativeGuide().getLayout(), layer, false);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int padding = highLight.getRelativeGuide().getPadding();
            switch (highLight.getRelativeGuide().getGravity()) {
                case Gravity.TOP:
                    params.gravity = Gravity.BOTTOM;
                    params.bottomMargin = decor.getHeight() - (int) bounds.top + padding;
                    break;
                case Gravity.LEFT:
                    params.gravity = Gravity.END;
                    params.rightMargin = decor.getWidth() - (int) bounds.left + padding;
                    params.topMargin = (int) bounds.top;
                    break;
                case Gravity.RIGHT:
                    params.leftMargin = (int) bounds.right + padding;
                    params.topMargin = (int) bounds.top;
                    break;
                default:
                    params.topMargin = (int) bounds.bottom + padding;
                    params.leftMargin = (int) bounds.left;
                    break;
            }
            layer.addView(guide, params);
        }
        // With everywhereCancelable false the layer gets no click listener and nothing here moves
        // on, so the page stays; NewbieGuide also lets chosen views of the page's layout close it.
        layer.setOnClickListener(page.isEverywhereCancelable() ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNextPage();
            }
        } : null);
        decor.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @SuppressLint("ViewConstructor")
    private static final class PageLayer extends FrameLayout {
        private final GuidePage page;
        private final Paint outline = new Paint(Paint.ANTI_ALIAS_FLAG);

        PageLayer(Context context, GuidePage page) {
            super(context);
            this.page = page;
            setWillNotDraw(false);
            setBackgroundColor(0xB3000000);
            outline.setStyle(Paint.Style.STROKE);
            outline.setStrokeWidth(4f);
            outline.setColor(Color.WHITE);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Highlights are only outlined over the dim layer; NewbieGuide cuts them clear out of
            // the background instead.
            super.onDraw(canvas);
            for (HighLight highLight : page.getHighLights()) {
                RectF bounds = highLight.getBounds();
                if (highLight.getShape() == HighLight.Shape.CIRCLE) {
                    canvas.drawCircle(bounds.centerX(), bounds.centerY(),
                            Math.max(bounds.width(), bounds.height()) / 2, outline);
                } else {
                    canvas.drawRect(bounds, outline);
                }
            }
        }
    }
}
