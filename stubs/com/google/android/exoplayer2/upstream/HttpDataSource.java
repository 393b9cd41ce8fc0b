// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2, not served): reads media over HTTP.
package com.google.android.exoplayer2.upstream;

import java.util.HashMap;
import java.util.Map;

public interface HttpDataSource extends DataSource {

    /** Headers sent with every request of a data source. */
    final class RequestProperties {
        private final Map<String, String> properties = new HashMap<>();

        public synchronized void set(String name, String value) {
            properties.put(name, value);
        }

        public synchronized Map<String, String> getSnapshot() {
            // A mutable copy in this stub, where ExoPlayer returns a read-only snapshot.
            return new HashMap<>(properties);
        }
    }

    abstract class BaseFactory implements DataSource.Factory {
        private final RequestProperties defaultRequestProperties = new RequestProperties();

        public final RequestProperties getDefaultRequestProperties() {
            return defaultRequestProperties;
        }
    }
}
