package com.fenvemex.hsad.glide.util.pool;

/** Makes a new object when a pool of FactoryPools is empty. */
public interface FactoryPools$Factory<T> {
    T create();
}
