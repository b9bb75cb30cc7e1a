/*
 * Holds the push data source as a public property, with no logic.
 */
package ru.rustore.sdk.billingclient.usecase

import ru.rustore.sdk.billingclient.datasource.PushDataSource

internal class PushUseCase(
    val dataSource: PushDataSource,
)
