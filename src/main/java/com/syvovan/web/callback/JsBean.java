package com.syvovan.web.callback;

/**
 * A call from the app into the page's script: the script function and its JSON argument.
 */
public class JsBean {
    private final String method;
    private final String param;

    public JsBean(String method, String param) {
        this.method = method;
        this.param = param;
    }

    public String getMethod() {
        return method;
    }

    public String getParam() {
        return param;
    }
}
