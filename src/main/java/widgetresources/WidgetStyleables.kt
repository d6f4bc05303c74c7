package widgetresources

import com.evtetec.R

/** The widgets' styleables of the app's R (res/values/attrs.xml). */
object WidgetStyleables {
    val ErrorView: IntArray = R.styleable.ErrorView
    const val ErrorView_title = R.styleable.ErrorView_title
    const val ErrorView_body = R.styleable.ErrorView_body

    val ExpandableTextView: IntArray = R.styleable.ExpandableTextView
    const val ExpandableTextView_expandText = R.styleable.ExpandableTextView_expandText
    const val ExpandableTextView_collapseText = R.styleable.ExpandableTextView_collapseText
    const val ExpandableTextView_collapseMaxLines = R.styleable.ExpandableTextView_collapseMaxLines
}
