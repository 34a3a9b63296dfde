/*
 * Contract for a model that releases its resources when onCleared is called.
 */
package com.fenvemex.hsbb.common.base;

/**
 * 基础model接口 <br/>
 */
public interface IModel {

    void onCleared();
}
