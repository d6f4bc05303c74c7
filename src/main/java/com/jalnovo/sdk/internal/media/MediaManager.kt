/*
 * Declares one Completable-returning operation, named for deleting online thumbnail files.
 */
package com.jalnovo.sdk.internal.media

import io.reactivex.Completable

internal interface MediaManager {
    fun deleteAllOnlineThumbnailFiles(): Completable
}
