package com.bumptech.glide.f.b;

import com.bumptech.glide.request.transition.Transition;

public final class NoTransition<R> implements Transition<R> {
  static final NoTransition<?> a = new NoTransition<>();
  /**
   * One shared factory serves every R; c keeps no per-type state.
   */
  private static final c<?> b = new c<Object>();

  public static <R> c<R> a() {
    return (c<R>) b;
  }

  @Override
  public boolean transition(Object current, Transition.ViewAdapter adapter) {
    return false;
  }
}
