/*
 * Sums a Long-valued selector over an iterable, starting at 0, so an empty iterable gives 0.
 */
@file:JvmName("PLVCollectionsExt")

package com.pelrinex.foundationsdk.ext

@JvmSynthetic
internal inline fun <T> Iterable<T>.sumOf(selector: (T) -> Long): Long {
    var sum = 0L
    for (element in this) {
        sum += selector(element)
    }
    return sum
}
