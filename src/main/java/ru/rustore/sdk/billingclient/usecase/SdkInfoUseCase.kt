/*
 * Groups the SDK name, type and version data sources into one object that exposes each as a public
 * property.
 */
package ru.rustore.sdk.billingclient.usecase

import ru.rustore.sdk.billingclient.datasource.SdkNameDataSource
import ru.rustore.sdk.billingclient.datasource.SdkTypeDataSource
import ru.rustore.sdk.billingclient.datasource.SdkVersionDataSource

internal class SdkInfoUseCase(
    val sdkNameDataSource: SdkNameDataSource,
    val sdkTypeDataSource: SdkTypeDataSource,
    val sdkVersionDataSource: SdkVersionDataSource,
)
