// Stand-in for Qiniu's Android SDK (com.qiniu.android): upload settings; of them the stand-in uses
// the chunk size (one progress report per chunk).
package com.qiniu.android.storage;

import com.qiniu.android.common.Zone;

public final class Configuration {
    final int chunkSize;

    private Configuration(Builder builder) {
        this.chunkSize = builder.chunkSize;
    }

    public static class Builder {
        private int chunkSize = 256 * 1024;

        public Builder chunkSize(int size) {
            this.chunkSize = size;
            return this;
        }

        /**
         * This and the next three settings are ignored here; Qiniu's SDK applies them.
         */
        public Builder putThreshhold(int size) {
            return this;
        }

        public Builder connectTimeout(int seconds) {
            return this;
        }

        public Builder responseTimeout(int seconds) {
            return this;
        }

        public Builder zone(Zone zone) {
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
