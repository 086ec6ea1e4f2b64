/*
 * Declares an error-level opt-in marker that may only annotate annotation classes.
 */
package mivenia

@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.ANNOTATION_CLASS)
@RequiresOptIn(level = RequiresOptIn.Level.ERROR)
@SinceKotlin("1.3")
public annotation class BitwiseOptIn
