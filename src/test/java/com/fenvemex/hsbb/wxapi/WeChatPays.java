package com.fenvemex.hsbb.wxapi;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.handlers.NovelHandlers;

/**
 * Test code alone: the payer pays an order in WeChat. The billing stand-in (the server's pay
 * routes) marks the order paid, and WeChat goes back to the app's WXPayEntryActivity with its
 * answer, as the WeChat app does after a payment.
 */
public final class WeChatPays {
    private WeChatPays() {
    }

    public static void paid(String orderCode) {
        NovelHandlers.weChatPaid(orderCode);
        Application app = RuntimeEnvironment.getApplication();
        PayResp resp = new PayResp();
        resp.errCode = 0;
        resp.prepayId = "wx" + orderCode;
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        answer.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = answer;
        shadowOf(app).clearNextStartedActivities();
        MMessageActV2.send(app, args);
        Intent back = shadowOf(app).getNextStartedActivity();
        assertNotNull("WeChat's answer reaches the app", back);
        Robolectric.buildActivity(WXPayEntryActivity.class, back).setup();
    }
}
