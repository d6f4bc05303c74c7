/*
 * Enumerates location sharing states, each carrying an uppercase string form in status.
 */
package com.jalnovo.sdk.location

enum class LocationSharingStatus(val status: String) {
    enabled("ENABLED"),
    disabled("DISABLED"),
    withheld("WITHHELD")
}
