// Stand-in for ExoPlayer's extension-cronet CronetDataSource (com.google.android.exoplayer2:extension-cronet
// 2.19.1 is not served). Only CronetDataSource.Factory with the members the app calls; the data sources it
// makes are plain HTTP ones (DefaultHttpDataSource), so the http3 path runs without QUIC and the engine is
// only kept.
package com.google.android.exoplayer2.ext.cronet;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.util.Map;
import java.util.concurrent.Executor;

import org.chromium.net.CronetEngine;

public final class CronetDataSource {

    private CronetDataSource() {}

    public static final class Factory implements HttpDataSource.Factory {
        private final CronetEngine cronetEngine;
        private final Executor executor;
        private final DefaultHttpDataSource.Factory fallbackFactory = new DefaultHttpDataSource.Factory();
        private int requestPriority;

        public Factory(CronetEngine cronetEngine, Executor executor) {
            this.cronetEngine = cronetEngine;
            this.executor = executor;
        }

        @Override
        public Factory setDefaultRequestProperties(Map<String, String> defaultRequestProperties) {
            fallbackFactory.setDefaultRequestProperties(defaultRequestProperties);
            return this;
        }

        public Factory setUserAgent(@Nullable String userAgent) {
            fallbackFactory.setUserAgent(userAgent);
            return this;
        }

        /** Kept for the call; the plain HTTP data sources have no request priority. */
        public Factory setRequestPriority(int requestPriority) {
            this.requestPriority = requestPriority;
            return this;
        }

        public Factory setConnectionTimeoutMs(int connectTimeoutMs) {
            fallbackFactory.setConnectTimeoutMs(connectTimeoutMs);
            return this;
        }

        public Factory setReadTimeoutMs(int readTimeoutMs) {
            fallbackFactory.setReadTimeoutMs(readTimeoutMs);
            return this;
        }

        public Factory setTransferListener(@Nullable TransferListener transferListener) {
            fallbackFactory.setTransferListener(transferListener);
            return this;
        }

        @Override
        public HttpDataSource createDataSource() {
            return fallbackFactory.createDataSource();
        }
    }
}
