package com.pellavan.utility;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;

import app.wifi.listener.DrawableWrapper;
import app.wifi.listener.InfoWrapper;

import d.c.a.c_2;
import d.c.a.g_2;
import d.c.a.m.q;
import d.c.a.m.u.w;
import d.c.a.m.v.n;
import d.c.a.m.v.o;
import d.c.a.m.v.r;
import d.c.a.o.a_2;
import d.c.a.r.b_2;

/* This is used when displaying the icon of a package. */
public final class ApplicationGlideModule extends a_2 {
    /**
     * A new AppInfoLoader comes from the factory below, while one AppIconLoader is built here and
     * keeps this context for as long as it is held.
     */
    @Override
    public void b(Context context, c_2 glide, g_2 registry) {
        registry.c(ApplicationInfo.class, ApplicationInfo.class, new o<ApplicationInfo, ApplicationInfo>() {
            @Override
            public n<ApplicationInfo, ApplicationInfo> b(r multiFactory) {
                // The factory argument is not used, and every call returns a fresh loader.
                return new AppInfoLoader();
            }
        });
        registry.d("legacy_append", ApplicationInfo.class, Drawable.class,
                new AppIconLoader(context));
    }

    public class AppInfoLoader implements n<ApplicationInfo, ApplicationInfo> {
        private AppInfoLoader() {}

        @Override
        public n.a_2<ApplicationInfo> a(ApplicationInfo info, int width, int height,
                                                 d.c.a.m.o options) {
            // Width, height and options are not used. The same info object is handed to both
            // wrappers unchanged.
            return new n.a_2<>(new b_2(info), new InfoWrapper(this, info));
        }

        @Override
        public boolean b(ApplicationInfo info) {
            // Returns true for every ApplicationInfo, so no model is passed over.
            return true;
        }
    }

    public class AppIconLoader implements q<ApplicationInfo, Drawable> {
        public final Context context;

        public AppIconLoader(Context context) {
            this.context = context;
        }

        @Override
        public w<Drawable> a(ApplicationInfo info, int width, int height,
                                     d.c.a.m.o options) {
            // The icon is loaded again on each call. Its size comes from the PackageManager, not
            // from width or height.
            return new DrawableWrapper(this, info.loadIcon(context.getPackageManager()));
        }

        @Override
        public boolean b(ApplicationInfo model, d.c.a.m.o options) {
            return true;
        }
    }
}
