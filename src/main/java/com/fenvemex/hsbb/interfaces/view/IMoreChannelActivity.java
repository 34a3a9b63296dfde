package com.fenvemex.hsbb.interfaces.view;

import com.fenvemex.hsbb.common.base.HSViewer;

/**
 * View contract of the channel editing screen.
 */
public interface IMoreChannelActivity extends HSViewer {
}
