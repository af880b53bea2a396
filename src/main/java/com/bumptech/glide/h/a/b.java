package com.bumptech.glide.h.a;

public abstract class b {
  private b() {
  }

  public static b a() {
    return new a_2();
  }

  public abstract void b();

  abstract void a(boolean z);

  static final class a_2 extends b {
    /**
     * Volatile so a release flagged on one thread is seen by checks on another.
     */
    private volatile boolean a;

 a_2() {
      super();
    }

    @Override
    public final void a(boolean z) {
      this.a = z;
    }

    @Override
    public final void b() {
      if (this.a) {
        throw new IllegalStateException("Already released");
      }
    }
  }
}
