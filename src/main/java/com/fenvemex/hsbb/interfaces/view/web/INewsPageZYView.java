package com.fenvemex.hsbb.interfaces.view.web;

import com.fenvemex.hsbb.common.base.HSViewer;

/**
 * app资源页展示接口
 */

public interface INewsPageZYView extends HSViewer {
}
