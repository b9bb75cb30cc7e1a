/*
 * Holds the token data source as a public property, with no logic.
 */
package ru.rustore.sdk.billingclient.usecase

import ru.rustore.sdk.billingclient.datasource.TokenDataSource

internal class TokenUseCase(
    val dataSource: TokenDataSource,
)
