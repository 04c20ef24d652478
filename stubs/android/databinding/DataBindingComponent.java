package android.databinding;

/**
 * Stand-in for the data binding runtime's DataBindingComponent (android.databinding 3.x): the
 * holder of instance binding adapters. The app's bindings use only static adapters, so it has no
 * members.
 */
public interface DataBindingComponent {
}
