package app.parcel

/**
 * Marker annotation for a type use; kept in the compiled classes.
 */
@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.BINARY)
annotation class BinaryTypeUse
