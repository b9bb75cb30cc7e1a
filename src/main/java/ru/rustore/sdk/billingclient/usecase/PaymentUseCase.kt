/*
 * Holds the payment data source as a public property, with no logic.
 */
package ru.rustore.sdk.billingclient.usecase

import ru.rustore.sdk.billingclient.datasource.PaymentDataSource

internal class PaymentUseCase(
    val dataSource: PaymentDataSource,
)
