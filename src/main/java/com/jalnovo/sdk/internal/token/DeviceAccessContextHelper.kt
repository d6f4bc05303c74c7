package com.jalnovo.sdk.internal.token

import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.service.TransactionResult
import com.jalnovo.sdk.token.AccessContext
import io.reactivex.Single

/** Gets the device's access context, one retrieval at a time. */
interface DeviceAccessContextHelper {
    var contextRetrievalInProgress: Single<TransactionResult<AccessContext>>?

    fun getOrCreateDeviceContext(transaction: ServiceTransaction): Single<TransactionResult<AccessContext>>
}
