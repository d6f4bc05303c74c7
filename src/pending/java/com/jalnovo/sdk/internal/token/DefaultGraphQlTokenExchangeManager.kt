package com.jalnovo.sdk.internal.token

import com.jalnovo.sdk.internal.graphql.GraphQlManagerBlocking

import r80.a_2

/**
 * A GraphQl implementation of the GraphQlTokenExchangeManager interface
 *
 * @param graphQlManagerBlocking The graphql manager
 *
 * @constructor Creates a DefaultGraphQlTokenExchangeManager
 */
class DefaultGraphQlTokenExchangeManager @a_2 constructor(private val graphQlManagerBlocking: GraphQlManagerBlocking) : GraphQlTokenExchangeManager
