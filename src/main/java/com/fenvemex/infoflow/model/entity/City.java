package com.fenvemex.infoflow.model.entity;

/**
 * This class is for city entity.
 *
 */
public class City {
    /**
     * Plain public fields without accessors; both are null until assigned.
     */
    public String name;
    public String key;

}
