package com.fenvemex.hsbb.interfaces.view;

public interface IMoreChannelActivity {
}
