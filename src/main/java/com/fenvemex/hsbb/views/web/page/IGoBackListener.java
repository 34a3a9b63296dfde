/*
 * Callback with one method for stepping back from the current screen.
 */
package com.fenvemex.hsbb.views.web.page;

public interface IGoBackListener {

    void goBack();
}
