package app.parcel

/**
 * Source-only annotation for classes and properties.
 *
 * The annotation is repeatable.
 */
@Target(AnnotationTarget.CLASS, AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.SOURCE)
@Repeatable
annotation class RepeatableAnnotation
