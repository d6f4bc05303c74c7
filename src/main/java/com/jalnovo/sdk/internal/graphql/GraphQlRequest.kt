package com.jalnovo.sdk.internal.graphql

/** A GraphQL request document (query, variables, operation name), written as JSON by its own adapter. */
interface GraphQlRequest<RequestVariables>
