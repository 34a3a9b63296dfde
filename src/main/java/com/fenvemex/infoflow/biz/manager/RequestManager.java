package com.fenvemex.infoflow.biz.manager;

import com.android.volley.r;
import com.android.volley.toolbox.aa;
import com.fenvemex.infoflow.Engine;

import java.util.Map;

public class RequestManager extends BaseManager {

    /**
     * Static and shared by all instances; each init replaces it.
     */
    private static r mRequestQueue;

    private  RequestManager() {}


    public static r getRequestQueue() {
        if (mRequestQueue != null) {
            return mRequestQueue;
        } else {
            // Throws until init has run; it never returns null.
            throw new IllegalStateException("Not initialized");
        }
    }

    @Override
    public void preInit(Map<String, Object> Data) {


    }

    @Override
    public void init(Map<String, Object> Data) {
        super.init(Data);
        mRequestQueue = aa.a(Engine.application);
    }

    @Override
    public void start(Map<String, Object> Data) {


    }

    @Override
    public void reset(Map<String, Object> Data) {


    }

    @Override
    public void pause(Map<String, Object> Data) {

  
    }

    @Override
    public void dispose(Map<String, Object> Data) {
        if (mRequestQueue != null) {
        }
    }

}
