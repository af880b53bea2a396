// Stand-in for com.bumptech.glide.request.RequestOptions (Glide 4) under its obfuscated name.
package com.bumptech.glide.f;

import com.bumptech.glide.request.RequestOptions;

public class c extends RequestOptions {
}
