package com.bumptech.glide.f.b;

import com.bumptech.glide.request.transition.Transition;

public class c<R> {
  /**
   * Returns the single shared NoTransition, cast unchecked to whatever R is requested.
   */
  public Transition<R> a() {
    return (Transition<R>) NoTransition.a;
  }
}
