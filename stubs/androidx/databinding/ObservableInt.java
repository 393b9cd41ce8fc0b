/*
 * Stand-in for the AndroidX data-binding runtime (androidx.databinding:databinding-runtime and
 * -adapters, not served); the annotations, Observable and CallbackRegistry come from the served
 * databinding-common.
 */
package androidx.databinding;

public class ObservableInt extends BaseObservable {
    private int value;

    public ObservableInt(int value) {
        this.value = value;
    }

    public int get() {
        return value;
    }

    public void set(int value) {
        if (this.value != value) {
            this.value = value;
            notifyChange();
        }
    }
}
