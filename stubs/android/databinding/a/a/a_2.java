// Stand-in for the generated android.databinding.generated.callback.OnClickListener (obfuscated name): a click
// calls the binding's callback a().
package android.databinding.a.a;

import android.view.View;

public final class a_2 implements View.OnClickListener {
    public interface a_3 {
        void a();
    }

    private final a_3 listener;
    final int sourceId;

    public a_2(a_3 listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View v) {
        listener.a();
    }
}
