/*
 * Returns the registry's extension for the requested class, or null when hasExtension reports it
 * absent.
 */
package com.jalnovo.sdk.plugin

import javax.inject.Inject

class DefaultExtensionInstanceProvider @Inject constructor(private val registry: PluginRegistry) : ExtensionInstanceProvider {
    override fun <T : Extension> get(type: Class<T>): T? {
        if (registry.hasExtension(type)) {
            return registry.getExtension(type)
        }
        return null
    }
}
