package app.parcel

/**
 * Marker annotation for a type use; present in source only.
 */
@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.SOURCE)
annotation class SourceTypeUse
