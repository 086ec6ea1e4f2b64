package app.data

/**
 * Marks a holder that hands a data source on to its users.
 */
interface DataProvider
