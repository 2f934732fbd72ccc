/*
 * Mutable holder of two nullable strings, each null until assigned.
 */
package com.dralano.nut.college.bean

class PolyvAttachBean {
	/**
	 * The size is kept as text, not as a number.
	 */
	var filesize: String? = null
	var title: String? = null
}
