/*
 * Declares a SearchApi implementation that receives a transaction provider and a ContentExtension
 * by injection and adds no members of its own.
 */
package com.jalnovo.sdk.content.search

import com.jalnovo.sdk.content.ContentExtension

import javax.inject.Provider

import javax.inject.Inject

class DefaultSearchApi @Inject constructor(
    private val transactionProvider: Provider<*>,
    private val extension: ContentExtension
) : SearchApi {

    companion object

}
