package com.jalnovo.sdk.internal.service

/** A value together with the transaction that got it. */
data class TransactionResult<T>(val transaction: ServiceTransaction, val value: T)
