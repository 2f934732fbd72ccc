/*
 * Collects a view group's children, either the direct ones in index order or every descendant
 * depth-first, and sets one long-click listener on the group and all of its descendants.
 */
@file:JvmName("PLVViewGroupExt")

package com.pelrinex.foundationsdk.ext

import android.view.View
import android.view.ViewGroup

@JvmSynthetic
internal fun ViewGroup.children(): List<View> {
    val children = mutableListOf<View>()
    for (i in 0 until childCount) {
        children.add(getChildAt(i))
    }
    return children
}

@JvmSynthetic
internal fun ViewGroup.flatChildren(): List<View> {
    // Each child is added before its own descendants, so a parent always comes before its subtree
    // in the list.
    val children = mutableListOf<View>()
    this.children().forEach { child ->
        children.add(child)
        if (child is ViewGroup) {
            children.addAll(child.flatChildren())
        }
    }
    return children
}

@JvmSynthetic
internal fun ViewGroup.setOnLongClickListenerRecursively(onLongClickListener: View.OnLongClickListener?) {
    setOnLongClickListener(onLongClickListener)
    flatChildren().forEach { child ->
        child.setOnLongClickListener(onLongClickListener)
    }
}
