/*
 * Wraps any object as a cache key: equality and hash come from the wrapped object, and the
 * disk-cache digest is fed the bytes of its toString.
 */
package com.bumptech.glide.g;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public final class ObjectKey implements Key {
  private final Object object;

  public ObjectKey(Object key) {
    object = com.scwang.smartrefresh.header.flyrefresh.CommonUtils.checkNotNull(key, "Argument must not be null");
  }

  @Override
  public final void updateDiskCacheKey(MessageDigest digest) {
    // Two objects that are unequal but print the same string feed the digest identical bytes.
    digest.update(object.toString().getBytes(CHARSET));
  }

  @Override
  public final boolean equals(Object other) {
    boolean equals;
    if (other instanceof ObjectKey) {
      ObjectKey other2 = (ObjectKey) other;
      equals = object.equals(other2.object);
    } else {
      equals = false;
    }
    return equals;
  }

  @Override
  public final int hashCode() {
    return object.hashCode();
  }

  @Override
  public final String toString() {
    return "ObjectKey{object=" + object + "}";
  }
}
