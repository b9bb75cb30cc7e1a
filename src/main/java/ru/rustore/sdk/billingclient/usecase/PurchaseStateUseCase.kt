/*
 * Reads the current purchase state under a lock and offers a shared flow for purchase events.
 */
package ru.rustore.sdk.billingclient.usecase

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import ru.rustore.sdk.billingclient.datasource.PurchaseStateDataSource
import ru.rustore.sdk.billingclient.model.PurchaseEvent
import ru.rustore.sdk.billingclient.model.PurchaseState

internal class PurchaseStateUseCase(
    val dataSource: PurchaseStateDataSource,
) {
    /**
     * With no replay, late collectors miss earlier events; a full one-slot buffer drops its oldest
     * event.
     */
    val _stateFlow = MutableSharedFlow<PurchaseEvent>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    fun getState(): PurchaseState? {
        // Locks the data source object itself, matching any writer that synchronizes on it.
        synchronized(dataSource) {
            return dataSource.state
        }
    }
}
