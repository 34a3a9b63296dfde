/*
 * Plain holder for one APTEXT_INFO row: a nullable row id that APTextInfoDao sets after insert,
 * and the list version as a nullable Integer.
 */
package com.fenvemex.hsbb.services.dao;

/**
 * The version of the access point list that DownloadAPInfoService last downloaded.
 */
public class APTextInfo {
    private Long id;
    private Integer version;

    public APTextInfo() {
    }

    public APTextInfo(Long id, Integer version) {
        this.id = id;
        this.version = version;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }
}
