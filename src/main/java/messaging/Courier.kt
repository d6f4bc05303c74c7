package messaging

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** The program's message carrier: delivers each event sent to whoever listens to [events] at the time. */
class Courier {

    private val subject = PublishSubject.create<Any>().toSerialized()

    fun send(event: Any) {
        subject.onNext(event)
    }

    fun events(): Observable<Any> = subject.hide()
}
