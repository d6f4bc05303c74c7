/*
 * The module-internal GraphQlApi, built from a transaction provider, the Apollo GraphQL manager
 * and session-renewal transformers.
 */
package com.jalnovo.sdk.graphql

import com.jalnovo.sdk.internal.graphql.ApolloGraphQlManager
import com.jalnovo.sdk.session.RenewSessionTransformers
import javax.inject.Provider

internal class DefaultGraphQlApi(
    private val transactionProvider: Provider<*>,
    private val manager: ApolloGraphQlManager,
    private val renewSessionTransformers: RenewSessionTransformers
) : GraphQlApi
