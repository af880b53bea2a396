// Stand-in for android.databinding.DataBindingComponent (obfuscated name): only passed through.
package android.databinding;

public interface c {
}
