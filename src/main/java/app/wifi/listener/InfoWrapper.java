/*
 * Glide data fetcher that holds an ApplicationInfo and hands it straight to the callback. Loading
 * completes in one call, and there is nothing to clean up or cancel.
 */
package app.wifi.listener;

import android.content.pm.ApplicationInfo;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.pellavan.utility.ApplicationGlideModule;

/**
 * Fetcher of ApplicationGlideModule.AppInfoLoader: the model is the data, handed back as it is.
 */
public class InfoWrapper implements DataFetcher<ApplicationInfo> {
    public final ApplicationInfo info;

    public InfoWrapper(ApplicationGlideModule.AppInfoLoader loader, ApplicationInfo info) {
        this.info = info;
    }

    @Override
    public void loadData(Priority priority, DataCallback<? super ApplicationInfo> callback) {
        // Delivers the held info synchronously on the calling thread; a null info is passed on as
        // it is.
        callback.onDataReady(info);
    }

    @Override
    public void cleanup() {
    }

    @Override
    public void cancel() {
    }

    @Override
    public Class<ApplicationInfo> getDataClass() {
        return ApplicationInfo.class;
    }

    @Override
    public DataSource getDataSource() {
        // Reported as local data because the object is already in memory.
        return DataSource.LOCAL;
    }
}
