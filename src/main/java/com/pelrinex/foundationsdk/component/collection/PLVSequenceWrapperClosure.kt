/*
 * Orders elements by their selector keys, with null keys sorting first.
 */
package com.pelrinex.foundationsdk.component.collection

class PLVSequenceWrapperClosure<T>(val selector: (T) -> Comparable<*>?) : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValues(selector(a), selector(b))
    }
}
