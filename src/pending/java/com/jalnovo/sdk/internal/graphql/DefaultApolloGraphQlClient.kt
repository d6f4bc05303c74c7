package com.jalnovo.sdk.internal.graphql

import com.jalnovo.sdk.internal.graphql.adapters.CustomScalarTypeAdapterProvider
import r80.a_2

/**
 * Holds only the custom scalar adapter provider and declares no members of its own.
 */
internal class DefaultApolloGraphQlClient @a_2 constructor(
    private val adapterProvider: CustomScalarTypeAdapterProvider
) : ApolloGraphQlClient
