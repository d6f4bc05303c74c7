// Stand-in for the outside library com.jalvivik.core (networking): an optional header of a Link that
// the caller's value replaces.
package com.jalvivik.core.networking

data class EvictedHeader(val name: String, val configuredValue: String, val value: String)
