/*
 * Key-based persistent storage whose default methods keep the configuration and the device grant
 * under fixed keys, leaving conversion to get, save and remove. The configuration calls take an
 * explicit converter, while the device grant calls pass no override converter.
 */
package com.jalnovo.sdk.internal.core

import com.jalnovo.sdk.internal.configuration.Configuration
import com.jalnovo.sdk.internal.device.DeviceGrant
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalvivik.core.networking.converters.Converter
import java.lang.reflect.Type
import kotlin.reflect.KClass

/** Values kept across runs, by key, converted to text. */
interface Storage {
    /**
     * kClass and type both describe the target; the default methods below pass the same class as a
     * KClass and as a Java Type.
     */
    fun <T, U : KClass<*>> get(key: String, kClass: U, type: Type, overrideConverter: Converter? = null): T?

    fun <T> save(key: String, value: T, type: Type, overrideConverter: Converter? = null)

    fun remove(key: String)

    /**
     * Saved under the same key getConfiguration reads, so both calls need converters that agree on
     * the format.
     */
    fun saveConfiguration(configuration: Configuration, converter: Converter) =
        save(CONFIGURATION_KEY, configuration, Configuration::class.java, converter)

    fun getConfiguration(transaction: ServiceTransaction, converter: Converter, dustLoggingAllowed: Boolean): Configuration? =
        get(CONFIGURATION_KEY, Configuration::class, Configuration::class.java, converter)

    /**
     * The grant is read, saved and cleared under one key, so saveDeviceGrant replaces any earlier
     * grant.
     */
    fun getExistingDeviceGrant(): DeviceGrant? = get(DEVICE_GRANT_KEY, DeviceGrant::class, DeviceGrant::class.java)

    fun saveDeviceGrant(deviceGrant: DeviceGrant) = save(DEVICE_GRANT_KEY, deviceGrant, DeviceGrant::class.java)

    fun clearDeviceGrant() = remove(DEVICE_GRANT_KEY)

    private companion object {
        const val CONFIGURATION_KEY = "configuration"
        const val DEVICE_GRANT_KEY = "deviceGrant"
    }
}
