/*
 * Builds ErrorView directly with Robolectric attribute sets. Title and body attributes must
 * replace the layout texts, and a missing attribute must keep the default string resource. Retry
 * taps must reach observeRetry() subscribers as RetryEvent.
 */
package com.evtetec.widget

import android.widget.TextView
import com.evtetec.R
import com.evtetec.widget.error.ErrorView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ErrorViewTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Reads a child TextView's text as a String so it compares with plain strings.
     */
    private fun ErrorView.textOf(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun showsItsAttributesAndReportsRetryTaps() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.title, "No connection")
            .addAttribute(R.attr.body, "Check the network.")
            .build()
        val view = ErrorView(context, attrs)
        assertEquals("No connection", view.textOf(R.id.title))
        assertEquals("Check the network.", view.textOf(R.id.body))

        val retry = view.findViewById<TextView>(R.id.retry_button)
        retry.performClick() // before anyone subscribes: dropped
        // test() subscribes here, after the first tap.
        val retries = view.observeRetry().test()
        retry.performClick()
        retries.assertValues(ErrorView.RetryEvent)
    }

    @Test
    fun withoutAttributesKeepsTheLayoutTexts() {
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.body, "Check the network.").build()
        // Only body is set, so only the body text changes.
        val partial = ErrorView(context, attrs)
        assertEquals(context.getString(R.string.error_view_title), partial.textOf(R.id.title))
        assertEquals("Check the network.", partial.textOf(R.id.body))

        // A null attribute set leaves both texts at the layout defaults.
        val plain = ErrorView(context, null)
        assertEquals(context.getString(R.string.error_view_title), plain.textOf(R.id.title))
        assertEquals(context.getString(R.string.error_view_body), plain.textOf(R.id.body))
    }
}
