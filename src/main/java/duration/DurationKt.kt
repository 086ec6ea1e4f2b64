@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package duration

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.ExperimentalTime
import kotlin.time.toDuration
import java.time.Duration as JavaDuration

/**
 * Converts this [Duration] value to a corresponding instance of [java.time.Duration].
 *
 * **Note** that durations with [infinite][Duration.isInfinite] values can't be represented exactly as
 * [java.time.Duration] instances, which support only finite values.
 */
@SinceKotlin("1.6")
@WasExperimental(ExperimentalTime::class)
@kotlin.internal.InlineOnly
public inline fun Duration.toJavaDuration(): JavaDuration = JavaDuration.ofSeconds(inWholeSeconds, nanosecondsComponent.toLong())

/**
 * Converts this [java.time.Duration] to a corresponding [Duration] value.
 */
@SinceKotlin("1.6")
@WasExperimental(ExperimentalTime::class)
@kotlin.internal.InlineOnly
public inline fun JavaDuration.fromJavaDuration(): Duration = seconds.toDuration(DurationUnit.SECONDS) + nano.toDuration(DurationUnit.NANOSECONDS)
