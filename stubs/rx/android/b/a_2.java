// Stand-in for rx.android.schedulers.AndroidSchedulers (RxAndroid 1) under its obfuscated name; a() is mainThread().
package rx.android.b;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;

public final class a_2 {
    private a_2() {
    }

    public static Scheduler a() {
        return AndroidSchedulers.mainThread();
    }
}
