package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.jalrarel.translator.modules.glide.MyAppGlideModule;

/**
 * What Glide's annotation processor generates for the app's MyAppGlideModule (the processor does
 * not run in this build). Glide finds it by name and applies MyAppGlideModule's options through it.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final MyAppGlideModule appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new MyAppGlideModule();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }
}
