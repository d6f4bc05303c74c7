package com.jalnovo.sdk.internal.sockets

import com.jalnovo.sdk.internal.service.ServiceTransaction
import io.reactivex.Single

/** Fills the placeholders of an event subject, such as {sdkSessionIdSubject}. */
interface EventSubjectUpdater {
    fun updateSubject(transaction: ServiceTransaction, subject: String): Single<String>
}
