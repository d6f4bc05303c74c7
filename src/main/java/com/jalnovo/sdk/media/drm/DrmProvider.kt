/*
 * An interface with no members; it names a type and nothing more.
 */
package com.jalnovo.sdk.media.drm

interface DrmProvider
