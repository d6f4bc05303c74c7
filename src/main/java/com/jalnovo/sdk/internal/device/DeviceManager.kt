package com.jalnovo.sdk.internal.device

import com.jalnovo.sdk.content.GraphQlResponse
import com.jalnovo.sdk.internal.service.ResponseWithRegionAndDate
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.token.AccessContext
import org.joda.time.DateTime

const val DEVICE_RESET = "urn:bamtech:dust:bamsdk:device:reset"

/** Gets the device's grant and the access context it is exchanged for. */
interface DeviceManager {
    fun getDeviceGrant(
        transaction: ServiceTransaction,
        updaterAction: (BamtechServiceInfo, AccessContext?, Clock) -> Unit
    ): GrantTokenPair

    fun resetDeviceGrant(
        transaction: ServiceTransaction,
        updaterAction: (BamtechServiceInfo, AccessContext?, Clock) -> Unit
    ): GrantTokenPair
}

data class GrantTokenPair(val deviceGrant: DeviceGrant, val accessContext: AccessContext?) {
    val token: AccessContext? get() = accessContext
}

/** What a service reported about itself with a token: its region and date. */
data class BamtechServiceInfo(val region: String?, val date: String?)

/** The time the SDK goes by. */
fun interface Clock {
    fun now(): DateTime
}

/** The device calls of the GraphQL orchestration service. */
interface GraphQlDeviceManager {
    fun exchangeDeviceGrantForAccessToken(
        transaction: ServiceTransaction,
        apiKey: String,
        assertion: String
    ): ResponseWithRegionAndDate<GraphQlResponse<ExchangeDeviceGrantForAccessTokenResultWrapper>>

    fun registerDevice(transaction: ServiceTransaction, apiKey: String): ResponseWithRegionAndDate<GraphQlResponse<*>>
}
