package com.fenvemex.hsbb.common.binding.command;

/**
 * A command body that takes the value a view hands on.
 */
public interface BindingConsumer<T> {
    void call(T t);
}
