package androidx.databinding;

/**
 * The data binding compiler would generate this interface with a getter for each binding adapter
 * class that has instance adapters; the app's bindings call none, so it has no members.
 */
public interface DataBindingComponent {
}
