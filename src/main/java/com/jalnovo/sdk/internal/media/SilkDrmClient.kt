package com.jalnovo.sdk.internal.media

/** The client of the DRM ("silk") licence service. */
internal interface SilkDrmClient
