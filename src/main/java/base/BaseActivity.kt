package base

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.addCallback
import dagger.android.AndroidInjection
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * The base of the app's screens: gets its dependencies from the Application's injector, publishes the screen's events on [events] and runs
 * [createBackHandler]'s handler on a back press.
 */
open class BaseActivity : ComponentActivity() {

    private val eventSubject = PublishSubject.create<Any>()

    /** The events this screen emits. */
    val events: Observable<Any> = eventSubject.hide()

    fun emit(event: Any) {
        eventSubject.onNext(event)
    }

    /** What a back press does; by default the screen closes. */
    open fun createBackHandler(): () -> Unit = { finish() }

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        val backHandler = createBackHandler()
        onBackPressedDispatcher.addCallback(this) { backHandler() }
    }
}
