/*
 * Factory interface whose createHolder supplies a holder of the given type.
 */
package com.fenvemex.infoflow.views.viewListener;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
