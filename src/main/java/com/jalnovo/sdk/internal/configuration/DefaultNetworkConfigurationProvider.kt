/*
 * Implements NetworkConfigurationProvider with an injected user-agent string, two OkHttp client
 * builders (okHttpClientBuilder and mediaOkHttpBuilder) and a provider of ServiceTransaction
 * instances.
 */
package com.jalnovo.sdk.internal.configuration

import com.jalnovo.sdk.internal.service.ServiceTransaction

import javax.inject.Provider

import okhttp3.OkHttpClient

import javax.inject.Inject

internal class DefaultNetworkConfigurationProvider @Inject constructor(
    private val userAgent: String,
    private val okHttpClientBuilder: OkHttpClient.Builder,
    private val mediaOkHttpBuilder: OkHttpClient.Builder,
    private val transactionProvider: Provider<ServiceTransaction>
) : NetworkConfigurationProvider
