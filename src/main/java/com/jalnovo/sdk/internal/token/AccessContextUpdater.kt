package com.jalnovo.sdk.internal.token

import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.token.AccessContext
import io.reactivex.Single

/** Updates the session's access context when a service hands out a new token. */
interface AccessContextUpdater {
    /** The current access context, renewed first when [forceUpdate] is set or it has run out. */
    fun getOrUpdate(transaction: ServiceTransaction, forceUpdate: Boolean): Single<AccessContext>
}
