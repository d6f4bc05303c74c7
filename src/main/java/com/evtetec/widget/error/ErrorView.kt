/*
 * Error panel view whose title and body texts can be set from XML attributes and whose retry
 * button feeds a PublishSubject, exposed read-only through observeRetry. Subscribers get only the
 * taps made after they subscribe.
 */
package com.evtetec.widget.error

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.evtetec.R
import databinding.ErrorViewBinding
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class ErrorView : ConstraintLayout {

    private val clickSubject = PublishSubject.create<RetryEvent>()

    /**
     * Initialized before either constructor body runs, so the attribute code below can already
     * write to title and body.
     */
    private val binding = ErrorViewBinding.inflate(LayoutInflater.from(context), this)

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        // Each text is replaced only when its attribute is present; otherwise the layout's own
        // text stays.
        attrs?.let {
            val a = context.theme.obtainStyledAttributes(
                attrs, R.styleable.ErrorView, defStyleAttr, 0
            )
            a.getString(R.styleable.ErrorView_title)?.let {
                binding.title.text = it
            }
            a.getString(R.styleable.ErrorView_body)?.let {
                binding.body.text = it
            }
            a.recycle()
        }
        binding.retryButton.setOnClickListener {
            clickSubject.emitRetry()
        }
    }

    private fun PublishSubject<RetryEvent>.emitRetry() = onNext(RetryEvent)

    /**
     * hide() keeps callers from casting back to the subject and pushing retry events themselves.
     */
    fun observeRetry(): Observable<RetryEvent> {
        return clickSubject.hide()
    }

    object RetryEvent
}
