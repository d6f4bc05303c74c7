package com.jalnovo.sdk.internal.configuration

/** The HTTP clients and user agent the SDK's requests use. */
internal interface NetworkConfigurationProvider
