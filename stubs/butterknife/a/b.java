// Stand-in for butterknife.internal.Utils (ButterKnife 8.8.1) under its obfuscated name.
package butterknife.a;

import android.view.View;

import butterknife.internal.Utils;

public final class b {
    private b() {
    }

    /** findRequiredView */
    public static View a(View source, int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    /** findRequiredViewAsType */
    public static <T> T a(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }

    /** castView */
    public static <T> T b(View view, int id, String who, Class<T> cls) {
        return Utils.castView(view, id, who, cls);
    }
}
