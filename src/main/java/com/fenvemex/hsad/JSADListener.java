package com.fenvemex.hsad;

public abstract class JSADListener extends ADListener {
}
