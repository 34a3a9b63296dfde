package com.fenvemex.hsbb.common.binding.command;

/**
 * A command body without a value.
 */
public interface BindingAction {
    void call();
}
