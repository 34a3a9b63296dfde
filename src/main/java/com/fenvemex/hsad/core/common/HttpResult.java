package com.fenvemex.hsad.core.common;

/** Outcome of one HTTP call: code 0 on success, message holds the body or the error. */
public class HttpResult {
    public int code = -1;
    public String message;
}
