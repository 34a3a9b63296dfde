/*
 * Holds three strings for a popup message (content, a button name and a button protocol), each
 * with a getter and setter.
 */
package com.fenvemex.hsbb.common.entity;

public class DYMetroHomeMessage {

    private String popupContent;
    private String buttonName;
    private String buttonProtocol;

    /**
     * Leaves all three fields null, for callers that fill them through setters.
     */
    public  DYMetroHomeMessage() {

    }

    /**
     * Sets all three fields at once, in argument order.
     */
    public DYMetroHomeMessage(String popupContent, String buttonName, String buttonProtocol) {
        this.popupContent = popupContent;
        this.buttonName = buttonName;
        this.buttonProtocol = buttonProtocol;
    }

    public String getPopupContent() {
        return popupContent;
    }

    public void setPopupContent(String popupContent) {
        this.popupContent = popupContent;
    }

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public String getButtonProtocol() {
        return buttonProtocol;
    }

    public void setButtonProtocol(String buttonProtocol) {
        this.buttonProtocol = buttonProtocol;
    }
}
