// Stand-in for the interface the data-binding annotation processor generates; the app has no binding
// adapters, so it declares no getters.
package androidx.databinding;

public interface DataBindingComponent {
}
