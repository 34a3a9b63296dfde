/*
 * Stand-in for StarrySky's configuration (com.lzx.starrysky.StarrySkyConfig): only its list of
 * interceptors, which run in the order added before each song plays.
 */
package com.lzx.starrysky;

import com.lzx.starrysky.intercept.StarrySkyInterceptor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StarrySkyConfig {
    private final List<StarrySkyInterceptor> interceptors;

    private StarrySkyConfig(Builder builder) {
        interceptors = Collections.unmodifiableList(new ArrayList<>(builder.interceptors));
    }

    public List<StarrySkyInterceptor> getInterceptors() {
        return interceptors;
    }

    public static final class Builder {
        private final List<StarrySkyInterceptor> interceptors = new ArrayList<>();

        public Builder addInterceptor(StarrySkyInterceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        public StarrySkyConfig build() {
            return new StarrySkyConfig(this);
        }
    }
}
