// Stand-in for rx.schedulers.Schedulers (RxJava 1) under its obfuscated name; b() is io().
package rx.g;

import rx.Scheduler;
import rx.schedulers.Schedulers;

public final class a {
    private a() {
    }

    public static Scheduler b() {
        return Schedulers.io();
    }
}
