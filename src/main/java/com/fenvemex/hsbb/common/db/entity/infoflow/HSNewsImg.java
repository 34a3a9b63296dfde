/*
 * Mutable serializable record that ties one image URL to an article code, with a nullable Long id;
 * HSPgcNews carries lists of these through its pic3 property.
 */
package com.fenvemex.hsbb.common.db.entity.infoflow;

import java.io.Serializable;

public class HSNewsImg implements Serializable {
    /**
     * Kept fixed so instances serialized earlier still deserialize after compatible edits to the
     * class.
     */
    private static final long serialVersionUID = -7280105156877465681L;


    private Long id;
    private String articleCode;
    private String url;
    public String getUrl() {
        return url;
    }
    public void setUrl(String url) {
        this.url = url;
    }
    public String getArticleCode() {
        return articleCode;
    }
    public void setArticleCode(String articleCode) {
        this.articleCode = articleCode;
    }
    public Long getId() {
        return id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    
    public HSNewsImg(java.lang.Long id, java.lang.String articleCode, java.lang.String url) {
        this.id = id;
        this.articleCode = articleCode;
        this.url = url;
    }
    
    public HSNewsImg() {
    }
}
