/*
 * Declares no members, so it serves only as a type to depend on.
 */
package com.jalnovo.sdk.media

interface PlaybackSessionProvider
