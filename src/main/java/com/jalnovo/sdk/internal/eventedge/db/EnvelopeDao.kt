/*
 * Reads, upserts and clears the envelopes table through the helper's readable and writable
 * databases.
 */
package com.jalnovo.sdk.internal.eventedge.db

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase

/** Stores [EnvelopeEntity] rows, one a category. */
class EnvelopeDao(private val database: EventEdgeDatabase) {

    /**
     * Columns are read by index, so this relies on the table order envelopeCategory then
     * listOfMessages; `use` closes the cursor once the list is built.
     */
    fun getAll(): List<EnvelopeEntity> =
        database.readableDatabase.query("envelopes", null, null, null, null, null, null).use { cursor ->
            generateSequence { if (cursor.moveToNext()) EnvelopeEntity(cursor.getString(0), cursor.getString(1)) else null }
                .toList()
        }

    fun save(entity: EnvelopeEntity) {
        val values = ContentValues().apply {
            put("envelopeCategory", entity.envelopeCategory)
            put("listOfMessages", entity.listOfMessages)
        }
        // CONFLICT_REPLACE on the category key means saving a category again overwrites its row.
        database.writableDatabase.insertWithOnConflict("envelopes", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    fun clear() {
        database.writableDatabase.delete("envelopes", null, null)
    }
}
