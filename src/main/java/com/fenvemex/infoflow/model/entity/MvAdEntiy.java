package com.fenvemex.infoflow.model.entity;

import java.io.Serializable;

/**
 * This class is for mv ads entity.
 */
public class MvAdEntiy implements Serializable {
    /**
     * Public fields with no accessors; all are null until assigned.
     */
    public String logo;
    public String title;
    public String desc;
    public String ext_text;
    public String btntext;
    public String contentimg;
}
