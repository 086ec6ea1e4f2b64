package app.data

/**
 * Bound of SecondaryDataHolder: a source that delivers its data asynchronously.
 */
interface AsyncDataSource
