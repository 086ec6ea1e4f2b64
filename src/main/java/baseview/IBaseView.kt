/*
 * Declares the hooks only; whatever calls them decides when and in which order.
 */
package baseview

/** Setup steps of a base fragment: read arguments, set up views, load data. */
interface IBaseView {
    fun initParam()
    fun initView()
    fun initData()
}
