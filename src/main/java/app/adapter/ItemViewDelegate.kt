/*
 * Describes one row type of a multi-type list: its layout, a test choosing it for an item and
 * position, and binding the item into a ViewHolder.
 */
package app.adapter

import com.lxj.easyadapter.ViewHolder

interface ItemViewDelegate<T> {
    /**
     * 列表布局的layout文件
     */
    fun getItemLayoutId(): Int

    /**
     * 区分不同布局
     */
    fun isForViewType(item: T, position: Int): Boolean

    /**
     * 数据绑定
     */
    fun convert(holder: ViewHolder, item: T, position: Int)

    /**
     * 使用payloads进行局部刷新
     */
    fun convertWithPayloads(holder: ViewHolder, item: T, position: Int, payloads: List<Any>) {
        // Unless overridden, a payload refresh rebinds the whole row and ignores the payloads.
        convert(holder, item, position)
    }
}
