/*
 * Abstract base for request classes. The constructor stores the context, prefixes the given path
 * with baseUrl to form api, and obtains a BaseWebService from getAdBaseWebService. Subclasses
 * implement request, which sends the call and reports the outcome through OnResponseListener2.
 */
package com.fenvemex.nfygframework.httpapi.legacy.base;

import android.content.Context;

import com.fenvemex.nfygframework.httpapi.legacy.metro.base.BaseWebService;

public abstract class BaseRequest2<T>
{
    protected String api;
    protected String baseUrl = "http://log.example";
    protected Context context;
    protected BaseWebService service;

    public BaseRequest2(Context paramContext, String paramString)
    {
        this.context = paramContext;
        // baseUrl is read here in the constructor, so a subclass field initializer that changes
        // baseUrl runs too late to affect api.
        this.api = (this.baseUrl + paramString);
        this.service = BaseWebService.getAdBaseWebService(paramContext);
    }

    public abstract void request(OnResponseListener2<T> paramOnResponseListener2, String... paramVarArgs);
}
