package com.jalnovo.sdk.media

/**
 * The media transaction scope and its playback-session scope, each made by its Builder.
 */
interface TransactionComponent {
    interface Builder

    interface PlaybackSessionComponent {
        interface Builder
    }
}
