/*
 * Empty marker interface; HSViewer extends it.
 */
package com.fenvemex.hsbb.common.base;

public interface IBaseViewer {

}
