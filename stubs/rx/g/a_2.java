// Stand-in for rx.schedulers.Schedulers (RxJava 1) under its obfuscated name; b() is io().
package rx.g;

import rx.Scheduler;
import rx.schedulers.Schedulers;

public final class a_2 {
    private a_2() {
    }

    public static Scheduler b() {
        return Schedulers.io();
    }
}
