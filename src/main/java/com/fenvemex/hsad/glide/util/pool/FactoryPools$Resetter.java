package com.fenvemex.hsad.glide.util.pool;

/** Clears an object before it goes back into a pool of FactoryPools. */
public interface FactoryPools$Resetter<T> {
    void reset(T object);
}
