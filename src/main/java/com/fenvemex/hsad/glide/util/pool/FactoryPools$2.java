package com.fenvemex.hsad.glide.util.pool;

import java.util.ArrayList;
import java.util.List;

/** Makes the lists of FactoryPools.threadSafeList. */
final class FactoryPools$2 implements FactoryPools$Factory<List<Object>> {
    @Override
    public List<Object> create() {
        return new ArrayList<>();
    }
}
