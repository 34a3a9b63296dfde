package com.seldarel.commonlib.mvp;

/**
 * Root of the metro module's view interfaces; ViewTemplate adds what screens offer.
 */
public interface BaseView {
}
