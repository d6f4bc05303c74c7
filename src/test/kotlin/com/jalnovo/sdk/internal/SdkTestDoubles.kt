package com.jalnovo.sdk.internal

import com.jalnovo.sdk.device.DeviceAttributes
import com.jalnovo.sdk.internal.configuration.BootstrapConfiguration
import com.jalnovo.sdk.internal.configuration.BootstrapDevice
import java.lang.reflect.Proxy

/** An implementation of [T] whose every call is answered by [answer] with the method's name and arguments. */
inline fun <reified T> proxy(crossinline answer: (String, Array<Any?>) -> Any?): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
        answer(method.name, args ?: emptyArray())
    } as T

val testBootstrap = BootstrapConfiguration("key", "app", "App", "android", "1.0", "client", "tv",
    BootstrapDevice("Acme", "TV1", "Android", DeviceAttributes(emptyList(), null, null, "Android", "15", brand = null, preloadAttributes = null, modelNumber = null)))
