/*
 * Gives view models a shared flow without replay, whose emit suspends until current collectors
 * receive each event.
 */
package app.viewmodel

import app.approval.model.DisposeViewModel
import kotlinx.coroutines.flow.MutableSharedFlow

abstract class EventFlowHolder<E> : DisposeViewModel() {
    val sharedFlow = MutableSharedFlow<E>()

    suspend fun emitValue(event: E) =
        sharedFlow.emit(
            event,
        )
}
