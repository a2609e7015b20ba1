/*
 * Stand-in for the Urban Airship push SDK (com.urbanairship), which no registry serves. A plain
 * local replacement written from the app's calls: no network, no push transport.
 */
package com.urbanairship;

import androidx.annotation.NonNull;

/**
 * The app's keys and switches for the SDK; inProduction picks the production or development pair.
 */
public class AirshipConfigOptions {

    public final String appKey;
    public final String appSecret;
    public final boolean inProduction;
    public final boolean analyticsEnabled;
    public final boolean channelCaptureEnabled;
    /** The push transport's sender id; kept for the app, as this stand-in has no push transport. */
    public final String gcmSender;

    private AirshipConfigOptions(final Builder builder) {
        this.inProduction = builder.inProduction;
        this.appKey = builder.inProduction ? builder.productionAppKey : builder.developmentAppKey;
        this.appSecret = builder.inProduction ? builder.productionAppSecret : builder.developmentAppSecret;
        this.analyticsEnabled = builder.analyticsEnabled;
        this.channelCaptureEnabled = builder.channelCaptureEnabled;
        this.gcmSender = builder.gcmSender;
    }

    public static final class Builder {
        private String productionAppKey;
        private String productionAppSecret;
        private String developmentAppKey;
        private String developmentAppSecret;
        private boolean inProduction;
        private boolean analyticsEnabled = true;
        private boolean channelCaptureEnabled = true;
        private String gcmSender;

        @NonNull
        public Builder setProductionAppKey(final String productionAppKey) {
            this.productionAppKey = productionAppKey;
            return this;
        }

        @NonNull
        public Builder setProductionAppSecret(final String productionAppSecret) {
            this.productionAppSecret = productionAppSecret;
            return this;
        }

        @NonNull
        public Builder setDevelopmentAppKey(final String developmentAppKey) {
            this.developmentAppKey = developmentAppKey;
            return this;
        }

        @NonNull
        public Builder setDevelopmentAppSecret(final String developmentAppSecret) {
            this.developmentAppSecret = developmentAppSecret;
            return this;
        }

        @NonNull
        public Builder setInProduction(final boolean inProduction) {
            this.inProduction = inProduction;
            return this;
        }

        @NonNull
        public Builder setAnalyticsEnabled(final boolean analyticsEnabled) {
            this.analyticsEnabled = analyticsEnabled;
            return this;
        }

        @NonNull
        public Builder setChannelCaptureEnabled(final boolean channelCaptureEnabled) {
            this.channelCaptureEnabled = channelCaptureEnabled;
            return this;
        }

        @NonNull
        public Builder setGcmSender(final String gcmSender) {
            this.gcmSender = gcmSender;
            return this;
        }

        @NonNull
        public AirshipConfigOptions build() {
            return new AirshipConfigOptions(this);
        }
    }
}
