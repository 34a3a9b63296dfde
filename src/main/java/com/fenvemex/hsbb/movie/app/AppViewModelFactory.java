/*
 * Supplies ViewModels to ViewModelProvider from one process-wide factory that holds the
 * Application and a DataRepository, and create() passes both to the requested ViewModel's
 * constructor. getInstance builds the factory lazily with double-checked locking, taking the
 * repository from Injection; once an instance exists, later calls ignore their Application
 * argument. destroyInstance drops the cached instance, so the next getInstance builds a new
 * factory with whatever Application it is then given.
 */
package com.fenvemex.hsbb.movie.app;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.fenvemex.hsbb.movie.data.DataRepository;
import com.fenvemex.hsbb.movie.ui.cinema.CinemaMovieDetailVM;
import com.fenvemex.hsbb.movie.ui.cinema.CinemaViewModel;
import com.fenvemex.hsbb.movie.ui.mine.CollectionMovieVM;
import com.fenvemex.hsbb.movie.ui.mine.MineNewsVM;
import com.fenvemex.hsbb.movie.ui.mine.WantSeeMovieVM;
import com.fenvemex.hsbb.movie.ui.mine.order.OrderMovieVM;
import com.fenvemex.hsbb.movie.ui.mine.order.OrdersVM;
import com.fenvemex.hsbb.movie.ui.movie.ChooseCinemaFragmentViewModel;
import com.fenvemex.hsbb.movie.ui.movie.ChooseCinemaVM;
import com.fenvemex.hsbb.movie.ui.order.MovieConfirmOrderViewModel;
import com.fenvemex.hsbb.movie.ui.order.MovieOrderDetailViewModel;
import com.fenvemex.hsbb.movie.ui.search.MovieSearchVM;
import com.fenvemex.hsbb.movie.ui.search.SearchCinemaListVM;
import com.fenvemex.hsbb.movie.ui.search.SearchFilmListVM;
import com.fenvemex.hsbb.movie.ui.seat.SeatSelectionViewModel;
import com.fenvemex.hsbb.movie.ui.seat.SeatViewFragmentViewModel;

public class AppViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    /**
     * volatile is what makes the double-checked locking sound: without it another thread could see
     * a non-null reference before the constructor's field writes became visible.
     */
    private static volatile AppViewModelFactory INSTANCE;

    private final Application mApplication;

    private final DataRepository mRepository;

    public static AppViewModelFactory getInstance(Application application) {

        // The unsynchronized first check avoids locking on every call after creation; the second
        // check inside the lock stops two threads that both saw null from each building a factory.
        if (INSTANCE == null) {
            synchronized (AppViewModelFactory.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AppViewModelFactory(application,
                            Injection.provideDemoRepository());
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Clears only the cached reference; ViewModels already created keep the Application and
     * repository they were given.
     */
    public static void destroyInstance() {
        INSTANCE = null;
    }

    private AppViewModelFactory(Application application, DataRepository repository) {
        mApplication = application;
        mRepository = repository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Checks run top to bottom and the first match wins; because isAssignableFrom is used, a
        // request for a supertype of a listed class gets an instance of the first listed class
        // assignable to it. Every ViewModel built here receives the same Application and
        // repository.
        if (modelClass.isAssignableFrom(CinemaMovieDetailVM.class)) {
            return (T) new CinemaMovieDetailVM(mApplication,mRepository);
        }
        if (modelClass.isAssignableFrom(CinemaViewModel.class)) {
            return (T) new CinemaViewModel(mApplication,mRepository);
        }
        if (modelClass.isAssignableFrom(MineNewsVM.class)) {
            return (T) new MineNewsVM(mApplication,mRepository);
        }
        if (modelClass.isAssignableFrom(WantSeeMovieVM.class)) {
            return (T) new WantSeeMovieVM(mApplication,mRepository);
        }
        if (modelClass.isAssignableFrom(SeatSelectionViewModel.class)) {
            return (T) new SeatSelectionViewModel(mApplication,mRepository);
        }
        if (modelClass.isAssignableFrom(OrdersVM.class)) {
            return (T) new OrdersVM(mApplication,mRepository);
        }
        if (modelClass.isAssignableFrom(MovieConfirmOrderViewModel.class)) {
            return (T) new MovieConfirmOrderViewModel(mApplication,mRepository);
        }
        if (modelClass.isAssignableFrom(CollectionMovieVM.class)) {
            return (T) new CollectionMovieVM(mApplication,mRepository);
        }
        if (modelClass.isAssignableFrom(MovieSearchVM.class)) {
            return (T) new MovieSearchVM(mApplication,mRepository);
        }
        if (modelClass.isAssignableFrom(SearchFilmListVM.class)) {
            return (T) new SearchFilmListVM(mApplication,mRepository);
        }
        if (modelClass.isAssignableFrom(SearchCinemaListVM.class)) {
            return (T) new SearchCinemaListVM(mApplication,mRepository);
        }
        if (modelClass.isAssignableFrom(ChooseCinemaVM.class)) {
            return (T) new ChooseCinemaVM(mApplication,mRepository);
        }
        if (modelClass.isAssignableFrom(OrderMovieVM.class)) {
            return (T) new OrderMovieVM(mApplication,mRepository);
        }
        if (modelClass.isAssignableFrom(ChooseCinemaFragmentViewModel.class)) {
            return (T) new ChooseCinemaFragmentViewModel(mApplication,mRepository);
        }
        if (modelClass.isAssignableFrom(SeatViewFragmentViewModel.class)) {
            return (T) new SeatViewFragmentViewModel(mApplication,mRepository);
        }
        if (modelClass.isAssignableFrom(MovieOrderDetailViewModel.class)) {
            return (T) new MovieOrderDetailViewModel(mApplication,mRepository);
        }
        // A class not listed fails here rather than falling back to the superclass's no-argument
        // instantiation.
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
