package com.jalratix.fangyouquan.viewmodel;

import android.arch.lifecycle.ViewModel;

import b.a.d.i;
import b.a.i.a_2;

import com.jalratix.fangyouquan.rx.StateObservable;

public class BaseViewModel extends ViewModel {

    // Receives 0 once the view model is cleared
    private final a_2<Integer> stateSubject = a_2.b();

    /**
     * Wraps only the state values equal to 0. onCleared is the only place in this class that
     * supplies 0.
     */
    protected <T> StateObservable<T> filterZeroState() {
        return new StateObservable<>(stateSubject.a((i<Integer>) state -> state == 0));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        stateSubject.a_(0);
    }
}
