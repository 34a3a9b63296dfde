package com.fenvemex.infoflow.biz.signals;

import android.os.Message;

/**
 * 信号的接收者；msg.getData() 是发送方给的 Bundle，msg.what 是注册时的 id
 */
public abstract class SignalListener {

    public abstract void execute(Signal signal, Message msg);
}
