/*
 * Lets Glide load an app icon from an ApplicationInfo in two steps. First a model loader keys the
 * request on the info object and wraps it in InfoWrapper. Then a decoder turns the info into a
 * Drawable through the PackageManager of the context passed in at registration.
 */
package com.pellavan.utility;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;

import app.wifi.listener.DrawableWrapper;
import app.wifi.listener.InfoWrapper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.signature.ObjectKey;

/* This is used when displaying the icon of a package. */
@GlideModule
public final class ApplicationGlideModule extends AppGlideModule {
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // Appending rather than prepending puts this factory after any loaders already registered
        // for the type. Teardown is empty because the factory holds nothing to release.
        registry.append(ApplicationInfo.class, ApplicationInfo.class, new ModelLoaderFactory<ApplicationInfo, ApplicationInfo>() {
            @Override
            public ModelLoader<ApplicationInfo, ApplicationInfo> build(MultiModelLoaderFactory multiFactory) {
                return new AppInfoLoader();
            }

            @Override
            public void teardown() {
            }
        });
        // The decoder is added to the "legacy_append" bucket for turning ApplicationInfo into
        // Drawable.
        registry.append("legacy_append", ApplicationInfo.class, Drawable.class,
                new AppIconLoader(context));
    }

    /**
     * Accepts every ApplicationInfo, so any info model reaches this loader.
     */
    public class AppInfoLoader implements ModelLoader<ApplicationInfo, ApplicationInfo> {
        private AppInfoLoader() {}

        @Override
        public ModelLoader.LoadData<ApplicationInfo> buildLoadData(ApplicationInfo info, int width, int height,
                                                 Options options) {
            // ObjectKey makes the cache key depend on the info object's equals and hashCode. The
            // requested width, height and options play no part in the key.
            return new ModelLoader.LoadData<>(new ObjectKey(info), new InfoWrapper(this, info));
        }

        @Override
        public boolean handles(ApplicationInfo info) {
            return true;
        }
    }

    public class AppIconLoader implements ResourceDecoder<ApplicationInfo, Drawable> {
        /**
         * Held so that each decode can ask for the PackageManager.
         */
        public final Context context;

        public AppIconLoader(Context context) {
            this.context = context;
        }

        @Override
        public Resource<Drawable> decode(ApplicationInfo info, int width, int height,
                                     Options options) {
            // loadIcon ignores the requested width and height, so the icon keeps its own size.
            return new DrawableWrapper(this, info.loadIcon(context.getPackageManager()));
        }

        @Override
        public boolean handles(ApplicationInfo model, Options options) {
            return true;
        }
    }
}
