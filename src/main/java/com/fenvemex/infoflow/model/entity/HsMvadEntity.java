package com.fenvemex.infoflow.model.entity;

/**
 * This class is for mv ads entiy.
 */
public class HsMvadEntity extends HSCommonEntity {

}
