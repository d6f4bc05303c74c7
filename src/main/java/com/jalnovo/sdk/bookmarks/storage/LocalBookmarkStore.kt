package com.jalnovo.sdk.bookmarks.storage

/** Bookmarks kept on the device. */
interface LocalBookmarkStore

/** Access to the stored bookmarks. */
interface BookmarksDao
