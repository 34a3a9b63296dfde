/*
 * Response type built on HSCMSBase whose data payload is an EmptyAd, exposed through a plain
 * getter and setter.
 */
package com.fenvemex.hsbb.ad;

import com.fenvemex.hsbb.common.request.HSCMSBase;

public class HSEmptyAd extends HSCMSBase {
    private EmptyAd data;

    public EmptyAd getData() {
        return this.data;
    }

    public void setData(EmptyAd data) {
        this.data = data;
    }
}
