/*
 * Wraps an app icon as a Glide drawable resource whose size estimate assumes four bytes per pixel
 * and whose recycle does nothing.
 */
package app.wifi.listener;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.drawable.DrawableResource;
import com.pellavan.utility.ApplicationGlideModule;

/**
 * Resource of ApplicationGlideModule.AppIconLoader: an application icon, which nothing recycles.
 */
public class DrawableWrapper extends DrawableResource<Drawable> {
    public DrawableWrapper(ApplicationGlideModule.AppIconLoader loader, Drawable icon) {
        super(icon);
    }

    @Override
    public Class<Drawable> getResourceClass() {
        return Drawable.class;
    }

    @Override
    public int getSize() {
        // A zero-sized icon would report 0, and the floor of 1 keeps the size positive. For
        // example, a 48x48 icon gives 48*48*4 = 9216.
        return Math.max(1, drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4);
    }

    @Override
    public void recycle() {
    }
}
