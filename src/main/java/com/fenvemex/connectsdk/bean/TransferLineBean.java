package com.fenvemex.connectsdk.bean;

/**
 * A transfer line of the SDK's last-train query; QueryLastTrainBean only holds it.
 */
public class TransferLineBean {
}
