/*
 * Declares the internal ContentExtension implementation, which keeps an access token provider, a
 * ContentClient and session-renewal transformers as private constructor fields.
 */
package com.jalnovo.sdk.internal.content

import com.jalnovo.sdk.content.ContentExtension
import com.jalnovo.sdk.internal.token.AccessTokenProvider
import com.jalnovo.sdk.session.RenewSessionTransformers

internal class DefaultContentExtension(
    private val tokenProvider: AccessTokenProvider,
    private val client: ContentClient,
    private val sessionTransformers: RenewSessionTransformers
) : ContentExtension
