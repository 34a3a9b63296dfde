/*
 * Holds five distinct integer request codes, named for photo, video, capture, edit and share
 * actions.
 */
package com.fenvemex.hsbb.common;

public class RequestCode  {
	public static final int TAKE_PHOTO = 99;
	public static final int TAKE_VIDEO = 88;
	public static final int CAPTURE = 1;
	public static final int EDIT_VIDEO = 2;
	public static final int SHARE = 3;

}
