package com.jalratix.fangyouquan.rx;

import org.reactivestreams.Publisher;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;

/**
 * Ends a stream once the given state stream emits (BaseViewModel: when the view model is cleared).
 */
public class StateObservable<T> implements FlowableTransformer<T, T> {
    private final Observable<?> state;

    public StateObservable(Observable<?> state) {
        this.state = state;
    }

    @Override
    public Publisher<T> apply(Flowable<T> upstream) {
        return upstream.takeUntil(state.toFlowable(BackpressureStrategy.LATEST));
    }
}
