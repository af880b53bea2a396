// Stand-in for butterknife.internal.DebouncingOnClickListener (ButterKnife 8.8.1); a(View) is doClick(View).
package butterknife.a;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public abstract class a_2 extends DebouncingOnClickListener {
    @Override
    public final void doClick(View v) {
        a(v);
    }

    public abstract void a(View v);
}
