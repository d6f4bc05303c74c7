// Stand-in for the outside library com.jalvivik.core (networking): the headers of a Link.
package com.jalvivik.core.networking

class Headers(val values: Map<String, String>) {

    class Builder {
        private val values = LinkedHashMap<String, String>()

        fun add(name: String, value: String) = apply { values[name] = value }

        fun add(vararg pairs: Pair<String, String>) = apply { values.putAll(pairs) }

        fun addAll(map: Map<String, String>) = apply { values.putAll(map) }

        fun build() = Headers(values.toMap())
    }
}
