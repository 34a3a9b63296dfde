package com.fenvemex.hsad.glide.util.pool;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;
import androidx.core.util.Pools.Pool;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides factory methods for creating {@link androidx.core.util.Pools.Pool}s.
 */
public final class FactoryPools {
    /**
     * Capacity used by threadSafeList() when no size is given.
     */
    private static final int defaultPoolSize = 20;
    private static final String logTag = "FactoryPools";

    /**
     * Shared no-op resetter, used when a pool is built without one; it holds no state, so one
     * instance serves every pool.
     */
    private static final Resetter<Object> emptyResetter = new Resetter<Object>() {
        @Override
        public void reset(@NonNull Object object) {
            // Do nothing.
        }
    };

    private FactoryPools() {
        // Utility class.
    }

    /**
     * Returns a non thread safe {@link androidx.core.util.Pools.Pool} implementation for the given
     * size and factory.
     */
    public static Pool simple(
            int size,
            Factory factory
    ) {
        // SimplePool has no locking, so the returned pool must stay on one thread.
        Pool pool = new Pools.SimplePool(size);
        return newFactoryPool(pool, factory);
    }

    /**
     * Returns a thread safe {@link androidx.core.util.Pools.Pool} implementation for the given size
     * and factory.
     */
    public static Pool threadSafe(
            int size,
            Factory factory
    ) {
        Pool pool = new Pools.SynchronizedPool(size);
        return newFactoryPool(pool, factory);
    }

    /**
     * Returns a thread safe pool of lists with the default pool size.
     */
    public static Pool threadSafeList() {
        return threadSafeList(defaultPoolSize);
    }

    /**
     * Returns a thread safe pool of lists.
     *
     * @param initialSize The size of the pool.
     */
    public static Pool threadSafeList(int initialSize) {
        return newFactoryPool(
                new Pools.SynchronizedPool(initialSize),
                new Factory<List<Object>>() {
                    @Override
                    public List<Object> create() {
                        return new ArrayList<>();
                    }
                },
                new Resetter<List<Object>>() {
                    @Override
                    public void reset(List<Object> object) {
                        object.clear();
                    }
                });
    }

    private static Pool newFactoryPool(Pool pool, Factory factory) {
        // Without a resetter, released objects go back into the pool unchanged.
        return newFactoryPool(pool, factory, getDefaultResetter());
    }

    private static Pool newFactoryPool(Pool pool, Factory factory, Resetter resetter) {
        return new FactoryPool(pool, factory, resetter);
    }

    private static Resetter getDefaultResetter() {
        return emptyResetter;
    }

    /** Makes a new object when a pool of FactoryPools is empty. */
    public interface Factory<T> {
        T create();
    }

    /** Clears an object before it goes back into a pool of FactoryPools. */
    public interface Resetter<T> {
        void reset(T object);
    }

    /** An object that knows whether it was given back to its pool. */
    public interface Poolable {
        StateVerifier getVerifier();
    }

    static final class FactoryPool implements Pool {
        private final Pool pool;
        private final Factory factory;
        private final Resetter resetter;

        FactoryPool(Pool pool, Factory factory, Resetter resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public Object acquire() {
            // An empty pool returns null. The factory then makes a fresh object, so acquire()
            // never hands back null from an empty pool.
            Object result = pool.acquire();
            if (result == null) {
                result = factory.create();
                // The check skips building the log string unless verbose logging is on for this
                // tag.
                if (Log.isLoggable(logTag, Log.VERBOSE)) {
                    Log.v(logTag, "Created new " + result.getClass());
                }
            }
            // Clears the recycled mark so the object's verifier accepts use until it is released
            // again.
            if (result instanceof Poolable) {
                ((Poolable) result).getVerifier().setRecycled(false /*isRecycled*/);
            }
            return result;
        }

        @Override
        public boolean release(Object instance) {
            // Marks the object recycled before it is reset and pooled, so use after release can be
            // detected.
            if (instance instanceof Poolable) {
                ((Poolable) instance).getVerifier().setRecycled(true /*isRecycled*/);
            }
            resetter.reset(instance);
            // Returns false when the underlying pool is full; the object is then dropped.
            return pool.release(instance);
        }
    }

}
