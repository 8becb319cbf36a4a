package androidx.databinding;

/**
 * Passed to the bindings by DataBindingUtil. It declares no getters, because no module declares a
 * binding adapter in an instance method.
 */
public interface DataBindingComponent {
}
