/*
 * Shows text cut to collapseMaxLines with a clickable expand label, or the full text with a
 * collapse label once expanded. While enableExpandableBehavior is on, setText, each state change
 * and each measure pass build a StaticLayout at the current width to test whether the text
 * overflows the collapsed line count. Only on overflow is a bold, clickable label appended after
 * the text; otherwise the plain or styled text is shown as is. Tapping the label toggles the
 * state, which first emits an event on expandableTextViewEvent and then re-renders.
 */
package com.evtetec.widget.expandabletext

import android.content.Context
import android.text.StaticLayout
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import com.evtetec.R
import com.google.android.material.textview.MaterialTextView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import textstyles.FontWeight
import textstyles.StyledRange
import textstyles.TextStyleApplier
import textstyles.TextStyling

open class ExpandableTextView : MaterialTextView {
    /**
     * When false, no layout is built and no label is added, though expand and collapse still emit
     * events.
     */
    var enableExpandableBehavior = true

    private var text = " "
    private var expandText = "\u2026"
    /**
     * The XML constructor sets this to an empty string when the attribute is missing, leaving only
     * the separating space after the expanded text.
     */
    private var collapseText = " "
    /**
     * Also used while expanded, to decide whether a collapse label is needed at all.
     */
    var collapseMaxLines = 2
    private var collapseState: CollapseState =
        CollapseState.COLLAPSED
    val expandableTextViewEvent: Subject<ExpandableTextViewEvent> = PublishSubject.create()
    private var textStyles = emptyList<StyledRange>()

    /**
     * The +1 skips the space appendAction puts before the label, so with displayText of length 10
     * the bold starts at 11, the same index as the clickable span.
     */
    private fun createBoldSpan(startIndex: Int, length: Int): StyledRange =
        StyledRange(TextStyling.Font(FontWeight.BOLD), startIndex + 1, length)

    /**
     * Example: two laid-out lines of 300 and 280 px and a label measuring 40 px leave 540 px for
     * the shortened text and its ellipsis.
     */
    private fun ellipsizeText(staticLayout: StaticLayout): CharSequence? {
        // Total width of the laid-out lines, minus room for the expand action
        val ellipsisWidth =
            (0 until staticLayout.lineCount).map { staticLayout.getLineWidth(it).toInt() }.sum() - paint.measureText(
                " $expandText"
            )
        return TextUtils.ellipsize(text, paint, ellipsisWidth, ellipsize)
    }

    private fun buildLayout(screenWidth: Int): StaticLayout = StaticLayout.Builder
        .obtain(text, 0, text.length, paint, screenWidth)
        .setMaxLines(collapseMaxLines)
        .setIncludePad(false)
        .setEllipsize(ellipsize)
        .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
        .build()

    protected val clickStyling = TextStyling.Clickable(
        underlined = false,
        clicked = { this.toggleState(it) }
    )

    private fun toggleState(clicked: View) {
        when (collapseState) {
            CollapseState.EXPANDED -> collapse()
            CollapseState.COLLAPSED -> expand()
        }
    }

    /**
     * Emits the event before storing the state, then re-renders at measuredWidth, which
     * MeasureSpec.getSize returns unchanged because it carries no mode bits.
     */
    private fun setCurrentCollapseState(state: CollapseState) {
        when (state) {
            CollapseState.COLLAPSED -> expandableTextViewEvent.onNext(ExpandableTextViewEvent.Collapsed)
            CollapseState.EXPANDED -> expandableTextViewEvent.onNext(ExpandableTextViewEvent.Expanded)
        }
        collapseState = state
        if (enableExpandableBehavior) {
            updateViewState(measuredWidth)
        }
    }

    fun expand() {
        setCurrentCollapseState(CollapseState.EXPANDED)
    }

    fun collapse() {
        setCurrentCollapseState(CollapseState.COLLAPSED)
    }

    /**
     * distinctUntilChanged makes two expand() calls in a row notify once; subscribers to the
     * public subject itself still see both events.
     */
    fun observeEvents(): Observable<ExpandableTextViewEvent> =
        expandableTextViewEvent
            .hide()
            .distinctUntilChanged()

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        if (attrs != null) {
            // collapseMaxLines falls back to 2 and expandText keeps its field value when the
            // attribute is missing.
            context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.ExpandableTextView,
                0,
                0
            ).let { attributes ->
                expandText = attributes.getString(R.styleable.ExpandableTextView_expandText) ?: expandText
                collapseText = attributes.getString(R.styleable.ExpandableTextView_collapseText) ?: ""
                collapseMaxLines = attributes.getInteger(R.styleable.ExpandableTextView_collapseMaxLines, 2)
                attributes.recycle()
            }
        }
    }

    /**
     * The shown text is rebuilt from the incoming width before super measures, so the measured
     * height fits the text with its label.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (enableExpandableBehavior) {
            updateViewState(widthMeasureSpec)
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    private fun appendAction(displayText: String, actionText: String) {
        val fullText = StringBuilder(displayText)
            .append(' ').append(actionText)

        val actionSpan = StyledRange(
            styling = clickStyling,
            startPosition = displayText.length + 1,
            length = actionText.length
        )

        // Keep only the styles that start inside the shown text and clip them to its end
        val spans: List<StyledRange> = (
            textStyles
                .asSequence()
                .filter { it.startPosition < displayText.length }
                .map {
                    // Clip example: displayText of length 10 and a style at 8 with length 5 would
                    // end at 13, so its length becomes 2.
                    it.copy(
                        length = if (it.startPosition + it.length > displayText.length) {
                            displayText.length - it.startPosition
                        } else {
                            it.length
                        }
                    )
                } + actionSpan + createBoldSpan(displayText.length, actionText.length)
            )
            .toList()

        TextStyleApplier.applyTextStyles(this, fullText.toString(), spans)
    }

    private fun updateViewState(widthMeasureSpec: Int) {
        // Spec size minus left and right compound padding, clamped to 0 before the layout is
        // built.
        val layoutWidth: Int = MeasureSpec.getSize(widthMeasureSpec) -
            compoundPaddingLeft -
            compoundPaddingRight
        val staticLayout: StaticLayout =
            buildLayout(layoutWidth.coerceAtLeast(0))
        val ellipsized = ellipsizeText(staticLayout)
        // The text does not fit into the collapsed line count
        if (staticLayout.text.toString() != text &&
            text.isNotEmpty()
        ) {
            // Even while expanded, the check above uses the collapsed line limit, so a collapse
            // label appears only for text that would overflow when collapsed.
            when (collapseState) {
                CollapseState.COLLAPSED ->
                    appendAction(ellipsized?.toString() ?: "", expandText)
                CollapseState.EXPANDED ->
                    appendAction(text, collapseText)
            }
        } else {
            // Text fits or is empty: no label, and the caller's styles apply unchanged.
            applyText()
        }
    }

    /**
     * Stores the full text and styles so later measures and toggles can rebuild from them;
     * contentDescription always gets the full text, not the shortened one.
     */
    fun setText(text: String, textStyles: List<StyledRange> = emptyList()) {
        this.text = text
        this.textStyles = textStyles
        if (enableExpandableBehavior) {
            updateViewState(measuredWidth)
        } else {
            applyText()
        }
        contentDescription = text
    }

    /**
     * super is required in the else branch: setText(text) would resolve to this class's String
     * overload and recurse.
     */
    fun applyText() {
        when {
            textStyles.isNotEmpty() -> TextStyleApplier.applyTextStyles(this, text, textStyles)
            else -> super.setText(text)
        }
    }

    enum class CollapseState {
        EXPANDED,
        COLLAPSED,
    }
}
