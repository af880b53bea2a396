/*
 * Tracks one released flag: setRecycled(true) sets it, setRecycled(false) clears it, and
 * throwIfRecycled throws IllegalStateException while it is set. The private constructor admits
 * only nested subclasses, so newInstance always yields a DefaultStateVerifier.
 */
package com.bumptech.glide.h.a;

public abstract class StateVerifier {
  private StateVerifier() {
  }

  public static StateVerifier newInstance() {
    return new DefaultStateVerifier();
  }

  public abstract void throwIfRecycled();

  abstract void setRecycled(boolean z);

  static final class DefaultStateVerifier extends StateVerifier {
    /**
     * Volatile so a release flagged on one thread is seen by checks on another.
     */
    private volatile boolean isReleased;

 DefaultStateVerifier() {
      super();
    }

    @Override
    public final void setRecycled(boolean z) {
      this.isReleased = z;
    }

    @Override
    public final void throwIfRecycled() {
      if (this.isReleased) {
        throw new IllegalStateException("Already released");
      }
    }
  }
}
