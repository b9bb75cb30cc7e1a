/*
 * Holds the app info data source as a public property, with no logic.
 */
package ru.rustore.sdk.billingclient.usecase

import ru.rustore.sdk.billingclient.datasource.AppInfoDataSource

internal class AppInfoUseCase(
    val dataSource: AppInfoDataSource,
)
