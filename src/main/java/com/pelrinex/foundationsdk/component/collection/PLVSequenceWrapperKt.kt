/*
 * Returns a new wrapper over the elements sorted in natural order.
 */
package com.pelrinex.foundationsdk.component.collection

fun <T : Comparable<T>> PLVSequenceWrapper<T>.sorted(): PLVSequenceWrapper<T> {
    val sequence = this.toMutableList().sortedWith { a, b -> compareValues(a, b) }
    return PLVSequenceWrapper.wrap(sequence)
}
