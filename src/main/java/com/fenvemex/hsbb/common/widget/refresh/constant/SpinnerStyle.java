package com.fenvemex.hsbb.common.widget.refresh.constant;

/**
 * How a header or footer moves while pulled: Translate follows the content.
 */
public enum SpinnerStyle {
    Translate
}
