package com.jalnovo.sdk.session

import com.jalnovo.sdk.internal.service.ServiceTransaction
import io.reactivex.SingleTransformer

/** Renews the session and retries once when a call fails because it expired. */
interface RenewSessionTransformers {
    fun <T> singleRenewSession(transaction: ServiceTransaction): SingleTransformer<T, T>
}
