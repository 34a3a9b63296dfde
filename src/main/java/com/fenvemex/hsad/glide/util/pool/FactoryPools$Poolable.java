package com.fenvemex.hsad.glide.util.pool;

/** An object that knows whether it was given back to its pool. */
public interface FactoryPools$Poolable {
    StateVerifier getVerifier();
}
