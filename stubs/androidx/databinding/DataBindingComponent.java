// Stand-in for androidx.databinding.DataBindingComponent, which the data-binding compiler generates into each app
// (no jar ships it); this app's binding adapters are all static, so it declares nothing.
package androidx.databinding;

/**
 * Named by DataBinderMapper's getDataBinder signatures.
 */
public interface DataBindingComponent {
}
