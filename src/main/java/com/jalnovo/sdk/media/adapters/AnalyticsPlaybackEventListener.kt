/*
 * Declares no members, so it serves only as a type.
 */
package com.jalnovo.sdk.media.adapters

interface AnalyticsPlaybackEventListener
