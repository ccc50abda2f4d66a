package com.jalrarel.translator.modules.glide;

import com.bumptech.glide.request.RequestOptions;

/**
 * Automatically generated from AppGlideModule annotated classes (kept here as source:
 * only what GlideRequests uses).
 */
@SuppressWarnings("deprecation")
public final class GlideOptions extends RequestOptions implements Cloneable {
}
