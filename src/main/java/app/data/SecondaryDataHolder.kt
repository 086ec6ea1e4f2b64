/*
 * Declares an open holder that exposes an AsyncDataSource as an overridable dataSource property.
 */
package app.data

open class SecondaryDataHolder<T : AsyncDataSource>(dataSource: T) :
    DataProvider
{
    open val dataSource: T = dataSource
}
