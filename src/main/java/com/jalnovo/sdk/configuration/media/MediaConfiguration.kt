/*
 * Declares the HTTP or HTTPS protocol choice and two configuration classes that have no fields.
 */
package com.jalnovo.sdk.configuration.media

enum class Protocol { HTTP, HTTPS }

class CdnFallbackConfiguration

class PlaybackSnapshotEventConfiguration
