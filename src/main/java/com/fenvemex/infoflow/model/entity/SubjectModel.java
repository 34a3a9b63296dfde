/*
 * Envelope holding an int code, a message string and a SubjectData payload, with public fields and
 * plain accessors; nothing here checks the code before the payload is read.
 */
package com.fenvemex.infoflow.model.entity;

/**
 * This class is for subject model.
 */
public class SubjectModel {
    public SubjectData subjectData;
    public int code;
    public String msg;

    public SubjectData getSubjectData() {
        return subjectData;
    }

    public void setSubjectData(SubjectData subjectData) {
        this.subjectData = subjectData;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
