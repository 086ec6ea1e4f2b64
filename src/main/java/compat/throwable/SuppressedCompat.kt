package compat.throwable

import platform.ThrowableBase

/**
 * Uses the platform's suppressed-exception support when the Android API level is 19 or higher
 * (or when no API level can be read), and falls back to the base implementation otherwise.
 */
open class SuppressedCompat : ThrowableBase() {

    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        if (isAtLeast(19)) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }

    override fun getSuppressed(exception: Throwable): List<Throwable> =
        if (isAtLeast(19)) {
            exception.suppressed.asList()
        } else {
            super.getSuppressed(exception)
        }

    /**
     * A null level means the Build class could not be read, as on a plain JVM, so the platform
     * path is taken.
     */
    fun isAtLeast(version: Int): Boolean {
        // An unknown API level counts as supported.
        val sdkInt = SdkVersion.sdkInt
        return sdkInt == null || sdkInt >= version
    }

    object SdkVersion {
        // Read by reflection; null when unavailable or not positive.
        @JvmField
        val sdkInt: Int? =
            try {
                // Build.VERSION is a nested class, so reflection needs its binary name with the
                // dollar sign.
                Class.forName("android.os.Build\$VERSION")
                    .getField("SDK_INT").get(null) as? Int
            } catch (error: Throwable) {
                null
            }?.takeIf { it > 0 }
    }
}
