package androidx.databinding;

/**
 * Generated per app: one getter per class that has instance (non-static) @BindingAdapter methods.
 * The app's binding adapters are all static, so it is empty.
 */
public interface DataBindingComponent {
}
