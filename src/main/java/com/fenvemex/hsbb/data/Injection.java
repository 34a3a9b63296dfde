/*
 * Builds the repository from the two data-source singletons; only the first call's pair takes
 * effect.
 */
package com.fenvemex.hsbb.data;

public class Injection {
    public static DataRepository provideDemoRepository() {
        return DataRepository.getInstance( HttpDataSourceImpl.getInstance(),
                LocalDataSourceImpl.getInstance());
    }
}
