/*
 * Wraps a map of ConfigurationHostName to host string and exposes it as a Map by delegation;
 * HostParamsBuilder fills the three hosts and builds it.
 */
package com.jalnovo.sdk.internal.configuration

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HostParams(
        val map: Map<ConfigurationHostName, String>
) : Map<ConfigurationHostName, String> by map {

    class HostParamsBuilder constructor() {

        internal constructor(block: HostParamsBuilder.() -> Unit): this() {
            this.apply(block)
        }

        lateinit var dev: String
        lateinit var staging: String
        lateinit var release: String

        /**
         * Throws UninitializedPropertyAccessException if dev, staging or release was never set.
         */
        fun build(): HostParams {
            val map = mapOf(
                    ConfigurationHostName.DEV to dev,
                    ConfigurationHostName.STAGING to staging,
                    ConfigurationHostName.RELEASE to release
            )
            return HostParams(map)
        }
    }

}
