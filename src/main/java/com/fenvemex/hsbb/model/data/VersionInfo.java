package com.fenvemex.hsbb.model.data;

public class VersionInfo {
}
