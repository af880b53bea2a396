/*
 * A transition that never animates: transition always returns false, and getFactory hands every
 * caller the one shared factory, cast to the requested type.
 */
package com.bumptech.glide.f.b;

import com.bumptech.glide.request.transition.Transition;

public final class NoTransition<R> implements Transition<R> {
  static final NoTransition<?> NO_ANIMATION = new NoTransition<>();
  /**
   * One shared factory serves every R; NoAnimationFactory keeps no per-type state.
   */
  private static final NoAnimationFactory<?> NO_ANIMATION_FACTORY = new NoAnimationFactory<Object>();

  public static <R> NoAnimationFactory<R> getFactory() {
    return (NoAnimationFactory<R>) NO_ANIMATION_FACTORY;
  }

  @Override
  public boolean transition(Object current, Transition.ViewAdapter adapter) {
    // False tells the caller that no animation set the resource, so the caller must display it
    // itself.
    return false;
  }
}
