package com.jalnovo.sdk.error

import javax.inject.Provider

import r80.a_2

/**
 * Provider<*> accepts a provider of any element type.
 */
class DefaultErrorApi @a_2 constructor(
    private val transactionProvider: Provider<*>,
    private val manager: ErrorManager
) : ErrorApi
