package com.fenvemex.connectsdk.bean;

/**
 * A train time of the SDK's last-train query; QueryLastTrainBean only holds a list of them.
 */
public class MetroTimeBean {
}
