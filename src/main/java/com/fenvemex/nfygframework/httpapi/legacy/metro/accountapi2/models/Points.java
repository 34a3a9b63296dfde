/*
 * Plain mutable holder for one points record: each field is read and written only through its
 * getter and setter, with no validation or conversion. Unset int fields read as 0 and unset String
 * fields as null, so callers cannot tell a missing int from a zero. pointNum is a String while num
 * is an int, so the two are not interchangeable.
 */
package com.fenvemex.nfygframework.httpapi.legacy.metro.accountapi2.models;

public class Points
{
    private int ftype;
    private String name;
    private int num;
    private int optype;
    private String pointNum;
    private String time;

    public int getFtype()
    {
        return this.ftype;
    }

    public String getName()
    {
        return this.name;
    }

    public int getNum()
    {
        return this.num;
    }

    public int getOptype()
    {
        return this.optype;
    }

    public String getPointNum()
    {
        return this.pointNum;
    }

    public String getTime()
    {
        return this.time;
    }

    public void setFtype(int paramInt)
    {
        this.ftype = paramInt;
    }

    public void setName(String paramString)
    {
        this.name = paramString;
    }

    public void setNum(int paramInt)
    {
        this.num = paramInt;
    }

    public void setOptype(int paramInt)
    {
        this.optype = paramInt;
    }

    public void setPointNum(String paramString)
    {
        this.pointNum = paramString;
    }

    public void setTime(String paramString)
    {
        this.time = paramString;
    }
}
