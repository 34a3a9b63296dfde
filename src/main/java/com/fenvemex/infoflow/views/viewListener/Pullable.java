package com.fenvemex.infoflow.views.viewListener;

/**
 * Reports whether the content may currently be pulled down or pulled up.
 */
public interface Pullable {

    /**
     * Judge the view can pull down.
     *
     * @return true if the view can pull down.
     */
    boolean canPullDown();

    /**
     * Judge the view can pull up.
     *
     * @return true if the view can pull up.
     */
    boolean canPullUp();

}
