/*
 * Holds the same three ids as the app module's BR, so each id names one variable in both.
 */
package androidx.databinding.library.baseAdapters;

/** Generated in the app for each library that uses data binding, with the app's ids. */
public class BR {
    public static final int _all = 0;
    public static final int titleViewModel = 1;
    public static final int viewModel = 2;
}
