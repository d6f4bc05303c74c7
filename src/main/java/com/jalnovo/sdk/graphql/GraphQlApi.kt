package com.jalnovo.sdk.graphql

/** The GraphQL plugin's API, registered when the plugin starts; the tree calls no member of it. */
interface GraphQlApi
