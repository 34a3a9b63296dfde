/*
 * Holds one boolean that reports whether an order's payment succeeded; it is set in the
 * constructor and can be changed through the setter.
 */
package com.fenvemex.hsbb.movie.event;

public class OrderPayStatusEvent {
    private boolean orderPayResult;

    public OrderPayStatusEvent(boolean orderPayResult) {
        this.orderPayResult = orderPayResult;
    }

    public boolean isOrderPayResult() {
        return orderPayResult;
    }

    public void setOrderPayResult(boolean orderPayResult) {
        this.orderPayResult = orderPayResult;
    }
}
