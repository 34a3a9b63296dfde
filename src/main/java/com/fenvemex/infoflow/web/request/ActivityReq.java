/*
 * Declares an empty request type with no fields, constructors or methods.
 */
package com.fenvemex.infoflow.web.request;

public class ActivityReq
{

}
