package com.pelrinex.foundationsdk.component.exts

/**
 * 用作懒值的未初始化值标识
 */
object UNINITIALIZED_VALUE
