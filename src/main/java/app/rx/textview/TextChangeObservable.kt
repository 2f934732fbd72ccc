/*
 * Streams before-change text events from a TextView. As an InitialValueObservable, it first emits
 * an event for the current text with zero offsets and then adds a TextWatcher that forwards each
 * beforeTextChanged call. Disposing the subscription removes the watcher.
 */
package app.rx.textview

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.jakewharton.rxbinding3.InitialValueObservable as ViewObservable
import com.jakewharton.rxbinding3.widget.TextViewBeforeTextChangeEvent as TextChangeEvent
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

/**
 * Emits an event for each incoming text change to a [TextView], before the change is applied.
 *
 * *Warning:* The created observable uses [TextView.addTextChangedListener] to deliver
 * events.
 *
 */
internal class TextChangeObservable(
        private val view: TextView
) : ViewObservable<TextChangeEvent>() {

    /**
     * The base class delivers initialValue before calling this method, so subscribers see the
     * current text first.
     */
    override fun subscribeListener(observer: Observer<in TextChangeEvent>) {

        val disposable = TextChangeDisposable(view, observer)
        observer.onSubscribe(disposable)
        view.addTextChangedListener(disposable)
    }

    override val initialValue: TextChangeEvent get() {
        // The initial event has start, count and after all zero, for example text "abc" gives an
        // event with zeros rather than a real change.
        return TextChangeEvent(view, view.text, 0, 0, 0)
    }

    internal class TextChangeDisposable(
            private val view: TextView,
            private val observer: Observer<in TextChangeEvent>
    ) : MainThreadDisposable(), TextWatcher {

        override fun onDispose() {
            // Removing only this watcher leaves other TextWatchers on the view in place.
            view.removeTextChangedListener(this)
        }

        /**
         * Events carry the text as it is before the edit: count characters from start are about to
         * be replaced by after new ones.
         */
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            if (!isDisposed) {
                observer.onNext(TextChangeEvent(view, s, start, count, after))
            }
        }

        /**
         * Only the before-change callback emits; this one and afterTextChanged do nothing.
         */
        override fun onTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun afterTextChanged(s: Editable) {

        }
    }
}
