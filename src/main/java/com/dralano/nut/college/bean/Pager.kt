/*
 * Mutable paging state whose four Int counters carry no bounds checks.
 */
package com.dralano.nut.college.bean

data class Pager(
		var current_page: Int,
		var page_count: Int,
		var page_size: Int,
		var result_count: Int
)
