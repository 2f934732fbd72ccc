/*
 * Wraps exactly one non-null SignupDetail in an immutable field.
 */
package com.dralano.nut.college.bean

data class ExtraParams(
    val signup_detail: SignupDetail
)
