/*
 * Supplies an injectable ApolloGraphQlClient that holds a provider of custom scalar type adapters.
 */
package com.jalnovo.sdk.internal.graphql

import com.jalnovo.sdk.internal.graphql.adapters.CustomScalarTypeAdapterProvider
import javax.inject.Inject

internal class DefaultApolloGraphQlClient @Inject constructor(
    private val adapterProvider: CustomScalarTypeAdapterProvider
) : ApolloGraphQlClient
