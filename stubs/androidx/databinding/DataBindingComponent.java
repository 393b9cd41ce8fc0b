/*
 * Stand-in for the AndroidX data-binding runtime (androidx.databinding:databinding-runtime and
 * -adapters, not served); the annotations, Observable and CallbackRegistry come from the served
 * databinding-common.
 */
package androidx.databinding;

/** Holder of the binding adapters a binding uses; this app's adapters are all static. */
public interface DataBindingComponent {
}
