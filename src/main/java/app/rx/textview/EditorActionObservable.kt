/*
 * Turns editor actions on a TextView, such as an IME action key, into a stream of events that a
 * predicate filters. A subscription installs a disposable that doubles as the TextView's
 * editor-action listener. Disposing it clears that listener. Accepted events are emitted and
 * marked handled.
 */
package app.rx.textview

import android.view.KeyEvent
import android.widget.TextView
import com.jakewharton.rxbinding3.internal.checkMainThread
import com.jakewharton.rxbinding3.widget.TextViewEditorActionEvent as EditorActionEvent
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

/**
 * Perform an action on incoming editor action events on a [TextView].
 * Only events accepted by [handled] are emitted, and those are consumed.

 * *Warning:* The created observable uses [TextView.setOnEditorActionListener]
 * to deliver events.
 *
 */
internal class EditorActionObservable(
        private val view: TextView,
        private val handled: (EditorActionEvent) -> Boolean
) : Observable<EditorActionEvent>() {

    override fun subscribeActual(observer: Observer<in EditorActionEvent>) {
        // rxbinding's checkMainThread reports an error to the observer and returns false when
        // called off the main thread, so nothing is installed.
        if (!checkMainThread(observer)) {
            return
        }

        val disposable = EditorActionDisposable(view, observer, handled)
        // onSubscribe comes before the listener is set, so the observer holds the disposable
        // before any event can arrive.
        observer.onSubscribe(disposable)
        // Setting the listener replaces any editor-action listener already on the view.
        view.setOnEditorActionListener(disposable)
    }

    internal class EditorActionDisposable(
            private val view: TextView,
            private val observer: Observer<in EditorActionEvent>,
            private val handled: (EditorActionEvent) -> Boolean
    ) : MainThreadDisposable(), TextView.OnEditorActionListener {

        override fun onDispose() {
            view.setOnEditorActionListener(null)
        }

        override fun onEditorAction(textView: TextView, action: Int, keyEvent: KeyEvent?): Boolean {
            val event = EditorActionEvent(view, action, keyEvent)
            try {
                // Returning true consumes the action. Rejected events, or those after disposal,
                // return false, so the TextView's default handling runs.
                if (!isDisposed && handled(event)) {
                    observer.onNext(event)
                    return true
                }
            } catch (e: Exception) {
                // An exception thrown by the predicate ends the stream with that error and removes
                // the listener.
                observer.onError(e)
                dispose()
            }

            return false
        }
    }
}
