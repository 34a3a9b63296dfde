package com.fenvemex.hsbb.common.entity;

import java.io.Serializable;

/**
 * The app's configuration flags from the CMS.
 */
public class BbConfig implements Serializable {
}
