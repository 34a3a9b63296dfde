/*
 * Fetches the navigation bar list from "/Fnav/list" and replaces the locally stored HSNav rows
 * with it.
 */
package com.fenvemex.hsbb.web.request.app;

import android.content.Context;

import com.fenvemex.hsbb.common.JsonParse.HSCMSNavList;
import com.fenvemex.hsbb.common.db.DbManager;
import com.fenvemex.hsbb.common.db.dao.HSNavDao;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSNav;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.ContextManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 配置当前导航栏结构
 */
public class NavConfigRequest extends CMSRequestBase<HSCMSNavList> {


    public NavConfigRequest(Context context) {
        super(context, "/Fnav/list");

    }


    public void requestConfig() {

        post(HSCMSNavList.class, new CMSRequestListener<HSCMSNavList>() {
            @Override
            public void onReponseSuccess(final HSCMSNavList response) {


                // The database work runs inside the response callback; any exception is caught and
                // only printed, so the caller is not notified.
                try {
                    HSNavDao hsNavDao = DbManager.getDaoSession(ContextManager.getAppContext()).getHSNavDao();
                    List<HSNav> existinfoList = hsNavDao.loadAll();

                    // Existing rows are deleted before saving, so the table holds only the latest
                    // list rather than old and new entries together.
                    if (existinfoList != null && existinfoList.size() > 0) {
                        hsNavDao.deleteAll();
                    }

                    // The response data is copied into an untyped list before being handed to
                    // DbManager.saveArray.
                    List list = new ArrayList();
                    list.addAll(response.getData());
                    DbManager.getInstance().saveArray(ContextManager.getAppContext(), list);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onReponseFailure(HSCMSNavList response) {

            }
        });
    }


}
