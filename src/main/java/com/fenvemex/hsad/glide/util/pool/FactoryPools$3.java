package com.fenvemex.hsad.glide.util.pool;

import java.util.List;

/** Empties a list given back to FactoryPools.threadSafeList's pool. */
final class FactoryPools$3 implements FactoryPools$Resetter<List<Object>> {
    @Override
    public void reset(List<Object> object) {
        object.clear();
    }
}
