/*
 * Implements ErrorApi, keeping the injected provider and ErrorManager as private properties.
 */
package com.jalnovo.sdk.error

import javax.inject.Provider

import javax.inject.Inject

class DefaultErrorApi @Inject constructor(
    private val transactionProvider: Provider<*>,
    private val manager: ErrorManager
) : ErrorApi
