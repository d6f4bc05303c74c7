package com.jalnovo.sdk.internal.event

/**
 * Defines the modes in which a logout can be performed
 */
internal enum class LogoutMode {
    /**
     * Only two modes exist, so an exhaustive when covers both.
     */
    Hard,

    Soft
}
