/*
 * Holds one form field as a description and an entered value; it is Serializable, and both fields
 * are Strings, which serialize too.
 */
package com.fenvemex.hsbb.common.entity;

import java.io.Serializable;

public class TaskFormBean implements Serializable {
    private String inputDesc;
    private String inputValue;
    public String getInputDesc() {
        return inputDesc;
    }

    public void setInputDesc(String inputDesc) {
        this.inputDesc = inputDesc;
    }

    public String getInputValue() {
        return inputValue;
    }

    public void setInputValue(String inputValue) {
        this.inputValue = inputValue;
    }
}
