/*
 * Tests ExpandableTextView with native graphics. view() builds one with end ellipsis, "more" and
 * "less" action texts and a two-line collapsed limit, then measures it 300 px wide. Long text must
 * collapse to a shorter string ending in a bold " more" and keep the full text as content
 * description. Tapping the action toggles between that and "$long less", emitting Expanded then
 * Collapsed. Short text, or a view with the expandable behavior off, stays plain; text set before
 * the first measure collapses once laid out.
 */
package com.evtetec.widget

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.MotionEvent
import android.view.View.MeasureSpec
import android.view.ViewGroup
import com.evtetec.R
import com.evtetec.widget.expandabletext.ExpandableTextView
import com.evtetec.widget.expandabletext.ExpandableTextViewEvent.Collapsed
import com.evtetec.widget.expandabletext.ExpandableTextViewEvent.Expanded
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** Native graphics: text is measured and broken into lines as on a device. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ExpandableTextViewTest {

    /**
     * Must run past two lines at 300 px, or the collapse assertions fail.
     */
    private val long = "The council met late into the night to settle the budget for the coming year, " +
        "and the vote on the new library went ahead after a long debate about the cost of repairs."

    /**
     * measured = false skips the first layout so a test can change the view before any measure.
     */
    private fun view(measured: Boolean = true): ExpandableTextView {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(android.R.attr.ellipsize, "end")
            .addAttribute(R.attr.expandText, "more")
            .addAttribute(R.attr.collapseText, "less")
            .addAttribute(R.attr.collapseMaxLines, "2")
            .build()
        return ExpandableTextView(RuntimeEnvironment.getApplication(), attrs).also {
            it.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            if (measured) it.layOut()
        }
    }

    private fun ExpandableTextView.layOut() {
        // Exactly 300 px wide with unbounded height, so the text takes as many lines as it needs.
        measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        layout(0, 0, measuredWidth, measuredHeight)
    }

    /** Taps the last character of the shown text, where the action is. */
    private fun ExpandableTextView.tapAction() {
        // Lays out again so layout matches the text shown now, which changes after each toggle.
        layOut()
        val offset = text.length - 1
        val line = layout.getLineForOffset(offset)
        // One pixel right of the start of the last character, vertically centred on its line;
        // padding is added because layout coordinates exclude it.
        val x = layout.getPrimaryHorizontal(offset) + totalPaddingLeft + 1
        val y = (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f + totalPaddingTop
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // DOWN then UP at the same point, so the view receives a complete tap.
            onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        }
    }

    @Test
    fun longTextCollapsesAndTapsToggleIt() {
        val view = view()
        val events = view.observeEvents().test()

        view.setText(long)
        val collapsed = view.text.toString()
        // The collapsed text is passed as the failure message.
        assertTrue(collapsed, collapsed.endsWith(" more") && collapsed.length < long.length)
        assertEquals(long, view.contentDescription)
        val bold = (view.text as Spanned).getSpans(0, collapsed.length, StyleSpan::class.java).single()
        assertEquals(Typeface.BOLD, bold.style)
        // The bold span covers only "more": it starts at length minus 4, leaving the space before
        // it plain.
        assertEquals(collapsed.length - 4, (view.text as Spanned).getSpanStart(bold))

        view.tapAction()
        assertEquals("$long less", view.text.toString())
        view.tapAction()
        assertEquals(collapsed, view.text.toString())
        events.assertValues(Expanded, Collapsed)
    }

    @Test
    fun textThatFitsOrDisabledBehaviourShowsPlain() {
        val view = view()
        view.setText("Budget agreed.")
        assertEquals("Budget agreed.", view.text.toString())

        // With the behavior off, even the long text stays whole after layout.
        view.enableExpandableBehavior = false
        view.setText(long)
        view.layOut()
        assertEquals(long, view.text.toString())
        // A plain String is not Spanned, which also passes.
        assertFalse(view.text is Spanned && (view.text as Spanned).getSpans(0, long.length, ClickableSpan::class.java).isNotEmpty())
    }

    @Test
    fun textSetBeforeTheFirstMeasureWithPaddingIsCollapsedOnceMeasured() {
        val view = view(measured = false)
        // 16 px on each side leaves 268 of the 300 px for text, which the deferred collapse has to
        // use.
        view.setPadding(16, 0, 16, 0)
        view.setText(long)
        view.layOut()
        assertTrue(view.text.toString().endsWith(" more"))
    }
}
