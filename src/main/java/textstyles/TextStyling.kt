package textstyles

import android.view.View

/** How a [StyledRange] styles its part of a text. */
sealed class TextStyling {
    data class Font(val weight: FontWeight) : TextStyling()

    /** A clickable range; [clicked] gets the view that was tapped. */
    data class Clickable(val underlined: Boolean, val clicked: (View) -> Unit) : TextStyling()
}
