/*
 * Static helpers for strings and HTTP entities: one encodes a string in a named charset, the other
 * releases a streaming entity by closing its content stream.
 */
package net.calnovan;

import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.util.Args;
import cz.msebera.android.httpclient.util.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

public final class EntityUtils {
    public static byte[] toBytes(String input, String charset) {
        Args.notNull(input, "Input");
        // A null or empty charset is rejected with IllegalArgumentException. Only a non-empty name
        // that Java does not support falls back to the default encoding.
        if (charset == null) {
            throw new IllegalArgumentException("Charset may not be null");
        } else if (!TextUtils.isEmpty(charset)) {
            try {
                return input.getBytes(charset);
            } catch (UnsupportedEncodingException unused) {
                // Unknown charset: fall back to the platform default
                return input.getBytes();
            }
        } else {
            throw new IllegalArgumentException("Charset may not be empty");
        }
    }

    public static void consume(HttpEntity entity) throws IOException {
        InputStream content;
        // The content is fetched only after isStreaming passes. A null entity, a non-streaming
        // entity and null content are all left untouched without error.
        if (entity != null && entity.isStreaming() && (content = entity.getContent()) != null) {
            content.close();
        }
    }
}
