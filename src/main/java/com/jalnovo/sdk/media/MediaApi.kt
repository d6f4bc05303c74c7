/*
 * Declares one media operation, a Completable for deleting online thumbnail files.
 */
package com.jalnovo.sdk.media

import io.reactivex.Completable

interface MediaApi {
    fun deleteAllOnlineThumbnailFiles(): Completable
}
