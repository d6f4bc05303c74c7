/*
 * Request kinds carried in MediaExtras.mediaRequestType: post or get.
 */
package com.jalnovo.sdk.internal.configuration

enum class MediaRequestType {
    post, get
}
