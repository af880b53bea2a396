// Stand-in for rx.android.schedulers.AndroidSchedulers (RxAndroid 1) under its obfuscated name; a() is mainThread().
package rx.android.b;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;

public final class a {
    private a() {
    }

    public static Scheduler a() {
        return AndroidSchedulers.mainThread();
    }
}
