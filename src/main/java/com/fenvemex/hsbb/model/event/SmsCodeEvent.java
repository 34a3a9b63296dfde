package com.fenvemex.hsbb.model.event;

public class SmsCodeEvent {
}
