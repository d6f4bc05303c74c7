/*
 * Builds a SpannableString from a text and its styled ranges and puts it on a TextView. Font
 * ranges become bold StyleSpans, and clickable ranges become ClickableSpans that call back with
 * the tapped view and underline when asked.
 */
package textstyles

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView

object TextStyleApplier {

    /** Sets [text] on [textView] with a span for each of [styles]; clickable ranges take taps. */
    fun applyTextStyles(textView: TextView, text: String, styles: List<StyledRange>) {
        val spannable = SpannableString(text)
        for (range in styles) {
            // Exhaustive over the sealed TextStyling and over FontWeight, so a new subtype must be
            // mapped here before this compiles.
            val span = when (val styling = range.styling) {
                is TextStyling.Font -> when (styling.weight) {
                    FontWeight.BOLD -> StyleSpan(Typeface.BOLD)
                }
                is TextStyling.Clickable -> object : ClickableSpan() {
                    override fun onClick(widget: View) = styling.clicked(widget)

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = styling.underlined
                    }
                }
            }
            // The end is exclusive: start 4 with length 3 covers characters 4 to 6, and a range
            // past the text makes setSpan throw.
            spannable.setSpan(span, range.startPosition, range.startPosition + range.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (styles.any { it.styling is TextStyling.Clickable }) {
            // Without this movement method the TextView passes no taps to the ClickableSpans.
            textView.movementMethod = LinkMovementMethod.getInstance()
        }
        textView.text = spannable
    }
}
