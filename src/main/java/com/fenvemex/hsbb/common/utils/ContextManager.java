/*
 * Keeps the Application in a static field so that code without a Context can fetch strings,
 * drawables and colours. setAppContext has to run first.
 */
package com.fenvemex.hsbb.common.utils;

import android.app.Application;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class ContextManager {
    /**
     * Stays null until setAppContext is called. In that state getString returns an empty string,
     * while getDrawable and getColor pass the null on unchecked.
     */
    public static Application appContext = null;

    public static void setAppContext(Application context){
        appContext = context;
    }
    public static Application getAppContext(){
        return appContext;
    }

    public static String getString(int stringID){
        String st="";
        if(getAppContext()!=null){
            st= getAppContext().getString(stringID);
        }
        return st;
    }
    public static Drawable getDrawable(int stringID){
       return ContextCompat.getDrawable(appContext,stringID);
    }
    public static int getColor(int colorId){
       return ContextCompat.getColor(appContext,colorId);
    }
}
