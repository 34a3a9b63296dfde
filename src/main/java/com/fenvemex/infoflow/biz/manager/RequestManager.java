/*
 * Keeps one Volley RequestQueue in a static field shared by every instance. init marks the manager
 * ready and creates the queue on Engine.application. getRequestQueue throws until the first init.
 * dispose stops the queue but keeps the reference, so getRequestQueue still returns it afterwards.
 */
package com.fenvemex.infoflow.biz.manager;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.fenvemex.infoflow.Engine;

import java.util.Map;

public class RequestManager extends BaseManager {

    private static RequestQueue mRequestQueue;

    private  RequestManager() {}


    public static RequestQueue getRequestQueue() {
        if (mRequestQueue != null) {
            return mRequestQueue;
        } else {
            throw new IllegalStateException("Not initialized");
        }
    }

    @Override
    public void preInit(Map<String, Object> Data) {


    }

    @Override
    public void init(Map<String, Object> Data) {
        super.init(Data);
        // Stopping the old queue before replacing it means a repeated init does not leave the
        // previous queue's dispatcher threads running.
        if (mRequestQueue != null) {
            mRequestQueue.stop();
        }
        mRequestQueue = Volley.newRequestQueue(Engine.application);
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
            mRequestQueue.stop();
        }
    }

}
