/*
 * Carries one push notification's message id, title, content and extras, all as strings, together
 * with a one-byte rom_type; each field is read and written through a matching getter and setter
 * with no checks.
 */
package com.fenvemex.hsbb.common.entity;

public class JpushBean {

    private String msg_id;

    private String n_content;
    private String n_extras;

    private String n_title;

    /**
     * A byte holds only -128 to 127, so any larger value wraps around when stored here.
     */
    private byte rom_type;

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public String getN_content() {
        return n_content;
    }

    public void setN_content(String n_content) {
        this.n_content = n_content;
    }

    public String getN_extras() {
        return n_extras;
    }

    public void setN_extras(String n_extras) {
        this.n_extras = n_extras;
    }

    public String getN_title() {
        return n_title;
    }

    public void setN_title(String n_title) {
        this.n_title = n_title;
    }

    public byte getRom_type() {
        return rom_type;
    }

    public void setRom_type(byte rom_type) {
        this.rom_type = rom_type;
    }
}
