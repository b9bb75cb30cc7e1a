/*
 * Holds the default backend URL data source as a public property, nothing more.
 */
package ru.rustore.sdk.billingclient.usecase

import ru.rustore.sdk.billingclient.datasource.DefaultBackendUrlDataSource

internal class DefaultBackendUrlUseCase(
    val defaultBackendUrlDataSource: DefaultBackendUrlDataSource,
)
