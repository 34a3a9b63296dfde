/*
 * Holds one game group entry: a show name, position id, position url, group id, position type and
 * status, with plain getters and setters. It implements Serializable with a fixed
 * serialVersionUID. Every numeric field is a primitive int that reads 0 when never set, so only
 * showname and posurl can be null.
 */
package com.fenvemex.hsbb.common.db.entity.game;

import java.io.Serializable;

public class GameGroup implements Serializable {

    private static final long serialVersionUID = -411448615884142071L;

    private String showname;
    private int posid;
    private String posurl;
    private int groupid;
    private int postype;
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPostype() {
        return postype;
    }

    public void setPostype(int postype) {
        this.postype = postype;
    }

    public int getGroupid() {
        return groupid;
    }

    public void setGroupid(int groupid) {
        this.groupid = groupid;
    }

    public String getPosurl() {
        return posurl;
    }

    public void setPosurl(String posurl) {
        this.posurl = posurl;
    }

    public int getPosid() {
        return posid;
    }

    public void setPosid(int posid) {
        this.posid = posid;
    }

    public String getShowname() {
        return showname;
    }

    public void setShowname(String showname) {
        this.showname = showname;
    }

    /**
     * Parameters follow field declaration order (showname, posid, posurl, groupid, postype,
     * status), not the getter order above; four int parameters can be swapped without a compile
     * error.
     */
    public GameGroup(String showname, int posid, String posurl, int groupid, int postype, int status) {
        this.showname = showname;
        this.posid = posid;
        this.posurl = posurl;
        this.groupid = groupid;
        this.postype = postype;
        this.status = status;
    }

    public GameGroup() {
    }
}
