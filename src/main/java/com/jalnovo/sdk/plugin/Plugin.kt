package com.jalnovo.sdk.plugin

/** A part of the SDK that a plugin adds; found by its class. */
interface Extension

/** Extra data handed to a plugin when it starts. */
interface PluginExtra

/** A module that registers its APIs and extensions when the SDK starts. */
interface Plugin {
    fun initialize(registry: PluginRegistry, extra: PluginExtra?)
}

/** The APIs and extensions plugins registered, by class. */
interface PluginRegistry {
    fun <T> registerPluginApi(type: Class<T>, api: T)

    fun hasExtension(type: Class<*>): Boolean

    fun <T : Extension> getExtension(type: Class<T>): T
}

interface ExtensionInstanceProvider {
    fun <T : Extension> get(type: Class<T>): T?
}

/** The registered extensions, by class. */
interface ExtensionRegistry {
    fun <T : Extension> getExtension(type: Class<T>): T
}
