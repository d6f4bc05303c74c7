/*
 * Two kinds of content identifier, contentId and availId, carrying no extra data.
 */
package com.jalnovo.sdk.media

enum class ContentIdentifierType {
    contentId,
    availId
}
