/*
 * Implements LocalBookmarkStore for injection, taking a session extension and an optional DAO
 * through its constructor.
 */
package com.jalnovo.sdk.bookmarks.storage

import com.jalnovo.sdk.session.SessionInfoExtension
import javax.inject.Inject

class DefaultLocalBookmarkStore @Inject constructor(
    private val sessionManager: SessionInfoExtension,
    private val dao: BookmarksDao?
) : LocalBookmarkStore {

}
