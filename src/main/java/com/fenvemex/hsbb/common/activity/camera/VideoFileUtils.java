package com.fenvemex.hsbb.common.activity.camera;

public class VideoFileUtils {
}
