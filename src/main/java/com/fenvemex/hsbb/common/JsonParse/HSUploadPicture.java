package com.fenvemex.hsbb.common.JsonParse;

import com.fenvemex.hsbb.common.request.HSCMSBase;

/**
 * Reply of the picture upload request: where the uploaded picture is served.
 */
public class HSUploadPicture extends HSCMSBase {
    private Picture data;

    public Picture getData() {
        return data;
    }

    public void setData(Picture data) {
        this.data = data;
    }

    public static class Picture {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
