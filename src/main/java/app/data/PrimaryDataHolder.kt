/*
 * Declares an open holder that exposes a DataSource as an overridable dataSource property.
 */
package app.data

open class PrimaryDataHolder<T : DataSource>(dataSource: T) :
    DataProvider
{
    open val dataSource: T = dataSource
}
