/*
 * Takes a device info data source at construction; the class has no body.
 */
package ru.rustore.sdk.billingclient.usecase

import ru.rustore.sdk.billingclient.datasource.DeviceInfoDataSource

internal class DeviceInfoUseCase(
    dataSource: DeviceInfoDataSource,
)
