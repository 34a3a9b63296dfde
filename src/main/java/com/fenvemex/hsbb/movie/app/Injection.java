/*
 * Assembles the movie DataRepository from the HTTP and local data source singletons, and
 * AppViewModelFactory takes its repository from here.
 */
package com.fenvemex.hsbb.movie.app;

import com.fenvemex.hsbb.movie.data.DataRepository;
import com.fenvemex.hsbb.movie.data.HttpDataSourceImpl;
import com.fenvemex.hsbb.movie.data.LocalDataSourceImpl;

public class Injection {

    public static DataRepository provideDemoRepository() {
        return DataRepository.getInstance(HttpDataSourceImpl.getInstance(),
                LocalDataSourceImpl.getInstance());
    }
}
