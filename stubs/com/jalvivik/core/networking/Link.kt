// Stand-in for the outside library com.jalvivik.core (networking): a service endpoint read from the
// SDK configuration, with its headers and the templates ("{token}") filled in before a request.
package com.jalvivik.core.networking

data class Link(
    val href: String,
    val rel: String? = null,
    val method: String = "GET",
    val headers: Map<String, String> = emptyMap(),
    val optionalHeaders: Map<String, String> = emptyMap(),
    val queryParameters: Map<String, String> = emptyMap()
) {
    /** The URL with its query parameters. */
    fun url(): String = Builder(this).url()

    /** Replaces each template key by its value in the URL and the header values. */
    fun updateTemplates(tokens: Map<String, String>): Link = copy(
        href = fill(href, tokens),
        headers = headers.mapValues { fill(it.value, tokens) },
        queryParameters = queryParameters.mapValues { fill(it.value, tokens) }
    )

    fun toLinkBuilder() = Builder(this)

    class Builder(link: Link) {
        private var href = link.href
        private val rel = link.rel
        private val method = link.method
        private val headers = Headers.Builder().addAll(link.headers)
        private val optionalHeaders = link.optionalHeaders
        private val queryParameters = link.queryParameters.toMutableMap()

        fun url(): String = if (queryParameters.isEmpty()) href else
            href + (if ('?' in href) "&" else "?") +
                queryParameters.entries.joinToString("&") { "${it.key}=${it.value}" }

        fun setUrl(url: String) = apply { href = url }

        fun queryParameters(): MutableMap<String, String> = queryParameters

        fun headers(block: Headers.Builder.() -> Unit) = apply { headers.block() }

        fun addHeaders(values: Map<String, String>) = apply { headers.addAll(values) }

        fun build() = Link(href, rel, method, headers.build().values, optionalHeaders, queryParameters.toMap())
    }

    private companion object {
        fun fill(text: String, tokens: Map<String, String>) =
            tokens.entries.fold(text) { acc, (key, value) -> acc.replace(key, value) }
    }
}
