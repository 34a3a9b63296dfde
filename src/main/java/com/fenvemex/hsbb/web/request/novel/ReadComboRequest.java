/*
 * Asks the CMS service's v2 endpoint for the VIP package prices, and the reply is parsed as
 * HSCMSBookCombo. This class adds no parameters of its own.
 */
package com.fenvemex.hsbb.web.request.novel;

import android.content.Context;

import com.fenvemex.hsbb.common.JsonParse.HSCMSBookCombo;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

/**
 * 获取vip套餐包
 */
public class ReadComboRequest extends CMSRequestBase<HSCMSBookCombo>{
    
    public ReadComboRequest(Context context) {
        super(context, "https://cms.service.example/uSystem/v2/book/moneyConfig", false, true);
    }
    
}
