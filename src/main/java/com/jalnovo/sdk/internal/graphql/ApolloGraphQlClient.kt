package com.jalnovo.sdk.internal.graphql

/** The client of the GraphQL plugin; the tree gives it no members. */
internal interface ApolloGraphQlClient

/** The manager of the GraphQL plugin; the tree gives it no members. */
internal interface ApolloGraphQlManager
