/*
 * The weights a Font styling can take; bold is the only one.
 */
package textstyles

enum class FontWeight {
    BOLD,
}
