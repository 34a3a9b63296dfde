package com.fenvemex.infoflow.views.widget;

/**
 * The cycle view's timed step: shows the next picture, and after the last one the first.
 */
class CycleRunnable implements Runnable {
    final ImageCycleView view;

    CycleRunnable(ImageCycleView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (view.dots != null && view.dots.length > 0) {
            view.currentPage = (view.currentPage + 1) % view.dots.length;
            view.pager.setCurrentItem(view.currentPage);
        }
    }
}
