package com.jalnovo.sdk.internal.graphql.adapters

import com.jalnovo.sdk.internal.networking.ConverterProvider
import javax.inject.Inject

/** Adapters for GraphQL custom scalars; the tree asks it for none. */
class CustomScalarTypeAdapterProvider @Inject constructor(private val converterProvider: ConverterProvider)
