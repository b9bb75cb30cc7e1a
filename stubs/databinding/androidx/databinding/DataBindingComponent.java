// Stand-in for the DataBindingComponent that the data-binding compiler generates for an app whose binding adapters are all static: an empty interface.
package androidx.databinding;

public interface DataBindingComponent {
}
