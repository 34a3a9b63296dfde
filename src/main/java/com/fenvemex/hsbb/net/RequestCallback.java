package com.fenvemex.hsbb.net;

public interface RequestCallback {
}
