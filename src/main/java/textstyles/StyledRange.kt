package textstyles

/** [styling] applied to [length] characters from [startPosition]. */
data class StyledRange(
    val styling: TextStyling,
    val startPosition: Int,
    val length: Int
)
