package com.jalnovo.sdk.internal.token

import com.jalnovo.sdk.internal.graphql.GraphQlManagerBlocking

import javax.inject.Inject

/**
 * A GraphQl implementation of the GraphQlTokenExchangeManager interface
 *
 * @param graphQlManagerBlocking The graphql manager
 *
 * @constructor Creates a DefaultGraphQlTokenExchangeManager
 */
class DefaultGraphQlTokenExchangeManager @Inject constructor(private val graphQlManagerBlocking: GraphQlManagerBlocking) : GraphQlTokenExchangeManager
