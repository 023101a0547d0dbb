/*
 * Collects request parameters in a map through chained put calls, with variants that skip null,
 * empty or unwanted values. The map passed to the constructor is stored as given, and getMap
 * returns that same object, so writes through either one show in both. toQueryString walks the
 * entries through forEach and URL-encodes each key and value. With the default HashMap, the order
 * of pairs is whatever the map's iteration gives.
 */
package com.wallet.utils;

import com.qiniu.android.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public final class ParamsBuilder {

    private Map<String, Object> params;

    public ParamsBuilder() {
        this(new HashMap<String, Object>());
    }

    public ParamsBuilder(Map<String, Object> map) {
        params = map;
    }

    public ParamsBuilder put(String key, Object value) {
        params.put(key, value);
        return this;
    }

    /**
     * Null and "" values are skipped according to qiniu's StringUtils.isNullOrEmpty, and any
     * earlier value under the key is left in place.
     */
    public ParamsBuilder putIfNotEmpty(String key, String value) {
        if (!StringUtils.isNullOrEmpty(value)) {
            params.put(key, value);
        }
        return this;
    }

    public ParamsBuilder putIfNotNull(String key, Object value) {
        if (value != null) {
            params.put(key, value);
        }
        return this;
    }

    public ParamsBuilder putIf(String key, Object value, boolean condition) {
        if (condition) {
            params.put(key, value);
        }
        return this;
    }

    /**
     * Keys that are already present are overwritten by the incoming entries.
     */
    public ParamsBuilder putAll(Map<String, Object> map) {
        params.putAll(map);
        return this;
    }

    /**
     * Compiles because Map.putAll takes a map of any subtype of the value type.
     */
    public ParamsBuilder putAllStrings(Map<String, String> map) {
        params.putAll(map);
        return this;
    }

    public ParamsBuilder putAll(ParamsBuilder mapBuilder) {
        params.putAll(mapBuilder.params);
        return this;
    }

    public void forEach(ParamConsumer consumer) {
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            consumer.accept(entry.getKey(), entry.getValue());
        }
    }

    public int size() {
        return params.size();
    }

    public Map<String, Object> getMap() {
        return params;
    }

    public Object get(String key) {
        return params.get(key);
    }

    /**
     * Example: entries a="x y" and b=null encode to "a=x+y&b=", because URLEncoder turns a space
     * into '+' and null becomes an empty value.
     */
    public String toQueryString() {
        final StringBuilder sb = new StringBuilder();
        forEach(new ParamConsumer() {
            // Despite its name, the flag starts false and becomes true after the first pair, so
            // '&' goes only before the second and later pairs.
            private boolean first = false;

            @Override
            public void accept(String key, Object value) {
                if (first) {
                    sb.append("&");
                }
                try {
                    sb.append(URLEncoder.encode(key, "UTF-8")).append('=')
                            .append(URLEncoder.encode(value == null ? "" : value.toString(), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    // UTF-8 support is required of every Java platform, so this branch is not
                    // expected to run.
                    throw new AssertionError(e);
                }
                first = true;
            }
        });
        return sb.toString();
    }

    public interface ParamConsumer {
        void accept(String key, Object value);
    }
}
