package com.fenvemex.hsbb.services.jpush;

import cn.jpush.android.service.JCommonService;

/**
 * 极光推送存活service
 */
public class JMessageService extends JCommonService {

}
