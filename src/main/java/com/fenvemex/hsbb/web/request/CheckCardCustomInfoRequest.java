package com.fenvemex.hsbb.web.request;

public class CheckCardCustomInfoRequest {
}
