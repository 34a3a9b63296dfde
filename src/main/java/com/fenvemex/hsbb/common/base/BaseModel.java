/*
 * Default IModel whose onCleared does nothing, for models with no cleanup.
 */
package com.fenvemex.hsbb.common.base;

public class BaseModel implements IModel{


    /**
     * ViewModel即将销毁时调用
     */
    @Override
    public void onCleared() {

    }
}
