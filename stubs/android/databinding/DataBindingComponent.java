// Stand-in for android.databinding.DataBindingComponent: only passed through.
package android.databinding;

public interface DataBindingComponent {
}
