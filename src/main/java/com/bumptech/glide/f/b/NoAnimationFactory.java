/*
 * Every call returns the same NoTransition.NO_ANIMATION instance, whatever resource type R the
 * caller names.
 */
package com.bumptech.glide.f.b;

import com.bumptech.glide.request.transition.Transition;

public class NoAnimationFactory<R> {
  /**
   * Returns the single shared NoTransition, cast unchecked to whatever R is requested.
   */
  public Transition<R> build() {
    return (Transition<R>) NoTransition.NO_ANIMATION;
  }
}
