package com.fenvemex.hsbb;

import com.github.moduth.blockcanary.BlockCanaryContext;

/**
 * BlockCanary settings of the app (HSApplicationLike installs it): the library's defaults.
 */
public class AppBlockCanaryContext extends BlockCanaryContext {
}
