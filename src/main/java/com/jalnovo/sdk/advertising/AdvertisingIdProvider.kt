package com.jalnovo.sdk.advertising

/** A source of the device's advertising id. */
interface AdvertisingIdProvider {
    val isSupported: Boolean
    val id: String?
    val providerName: String?
}
