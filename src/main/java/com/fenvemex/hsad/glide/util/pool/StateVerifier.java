package com.fenvemex.hsad.glide.util.pool;

/** Marks a pooled object as recycled and refuses its use while it is. */
public class StateVerifier {
    private volatile boolean isReleased;

    public void throwIfRecycled() {
        if (isReleased) {
            throw new IllegalStateException("Already released");
        }
    }

    void setRecycled(boolean isRecycled) {
        isReleased = isRecycled;
    }
}
