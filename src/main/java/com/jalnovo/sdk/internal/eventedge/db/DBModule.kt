/*
 * Builds the edge database and its two DAOs; each call makes a new object, and the DAOs use
 * whichever database they are given.
 */
package com.jalnovo.sdk.internal.eventedge.db

import android.content.Context

/** Provides the event edge's database and its DAOs. */
object DBModule {
    @JvmStatic
    fun provideSessionReferenceDB(context: Context): EventEdgeDatabase = EventEdgeDatabase(context)

    @JvmStatic
    fun provideEnvelopeDao(database: EventEdgeDatabase): EnvelopeDao = EnvelopeDao(database)

    @JvmStatic
    fun provideSessionReferenceDao(database: EventEdgeDatabase): SessionReferenceDao = SessionReferenceDao(database)
}
