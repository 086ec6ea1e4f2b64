package app.data

/**
 * Bound of PrimaryDataHolder: a source read on the calling thread.
 */
interface DataSource
