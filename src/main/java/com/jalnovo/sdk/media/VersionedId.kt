package com.jalnovo.sdk.media

/** An identifier together with its version. */
data class VersionedId(val id: String, val version: Int)
