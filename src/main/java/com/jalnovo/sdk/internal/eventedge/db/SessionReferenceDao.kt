/*
 * Writes the whole session table in one transaction and reads it back into SessionReferences; only
 * the token and count are stored, so each read gives a new FedContext.
 */
package com.jalnovo.sdk.internal.eventedge.db

import android.content.ContentValues
import com.jalnovo.sdk.internal.eventedge.fedcontext.FedContext
import com.jalnovo.sdk.internal.sockets.SessionReference

/** Stores the session reference table: one row a session, with its token and unacknowledged count. */
class SessionReferenceDao(private val database: EventEdgeDatabase) {

    fun getAll(): Map<String, SessionReference> =
        database.readableDatabase.query("session_references", null, null, null, null, null, null).use { cursor ->
            generateSequence {
                // Indexes 0, 1 and 2 follow the column order in onCreate: sessionId, token,
                // unackedMessageCount.
                if (cursor.moveToNext()) cursor.getString(0) to SessionReference(FedContext(), cursor.getString(1), cursor.getInt(2)) else null
            }.toMap()
        }

    fun replaceAll(references: Map<String, SessionReference>) {
        val db = database.writableDatabase
        db.beginTransaction()
        try {
            // The delete and inserts commit together; if any step throws, setTransactionSuccessful
            // is skipped and endTransaction rolls back to the old rows. An empty map leaves the
            // table empty.
            db.delete("session_references", null, null)
            references.forEach { (sessionId, reference) ->
                val values = ContentValues().apply {
                    put("sessionId", sessionId)
                    put("token", reference.token)
                    put("unackedMessageCount", reference.unackedMessageCount)
                }
                db.insert("session_references", null, values)
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }
}
