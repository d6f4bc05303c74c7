package com.jalnovo.sdk.internal.eventedge.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** The event edge's local database: envelopes and session references kept while the edge is suspended. */
class EventEdgeDatabase(context: Context) : SQLiteOpenHelper(context, "event_edge.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE envelopes (envelopeCategory TEXT PRIMARY KEY, listOfMessages TEXT NOT NULL)")
        db.execSQL("CREATE TABLE session_references (sessionId TEXT PRIMARY KEY, token TEXT NOT NULL, unackedMessageCount INTEGER NOT NULL)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
}
