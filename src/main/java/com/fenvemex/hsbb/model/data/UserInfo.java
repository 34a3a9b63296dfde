package com.fenvemex.hsbb.model.data;

public class UserInfo {
}
