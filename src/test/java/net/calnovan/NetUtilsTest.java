/*
 * Plain JUnit tests, without Robolectric, of EntityUtils and VersionInfo: how toBytes treats
 * charsets and bad arguments, how consume closes only streaming entities, and how VersionInfo
 * formats itself.
 */
package net.calnovan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import cz.msebera.android.httpclient.entity.InputStreamEntity;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;

public class NetUtilsTest {

    @Test
    public void toBytesUsesTheCharsetAndRejectsBadArguments() {
        assertArrayEquals("ä".getBytes(StandardCharsets.ISO_8859_1), EntityUtils.toBytes("ä", "ISO-8859-1"));
        // An unknown charset name falls back to the platform default encoding instead of throwing.
        assertArrayEquals("ä".getBytes(), EntityUtils.toBytes("ä", "no-such-charset"));
        // The messages are compared exactly, so rewording them breaks these checks.
        assertEquals("Charset may not be null",
                assertThrows(IllegalArgumentException.class, () -> EntityUtils.toBytes("a", null)).getMessage());
        assertEquals("Charset may not be empty",
                assertThrows(IllegalArgumentException.class, () -> EntityUtils.toBytes("a", "")).getMessage());
        assertEquals("Input may not be null",
                assertThrows(IllegalArgumentException.class, () -> EntityUtils.toBytes(null, "UTF-8")).getMessage());
    }

    @Test
    public void consumeClosesOnlyAStreamingEntity() throws Exception {
        AtomicBoolean closed = new AtomicBoolean();
        // An InputStreamEntity is streaming, so consume must close its stream; the overridden
        // close records that it ran.
        EntityUtils.consume(new InputStreamEntity(new ByteArrayInputStream(new byte[1]) {
            @Override
            public void close() {
                closed.set(true);
            }
        }));
        assertTrue(closed.get());
        // A StringEntity and a null entity must both pass without exceptions.
        EntityUtils.consume(new StringEntity("done"));
        EntityUtils.consume(null);
    }

    @Test
    public void versionInfoLeavesUnavailablePartsOut() {
        // Format is package:release:timestamp:revision, then @ and the loader; a null release
        // prints UNAVAILABLE, and the null parts after it and the loader are left out, while a
        // null package is rejected.
        assertEquals("VersionInfo(pkg:1.0:ts:rev)@loader", new VersionInfo("pkg", "1.0", "ts", "rev", "loader").toString());
        assertEquals("VersionInfo(pkg:UNAVAILABLE)", new VersionInfo("pkg", null, null, null, null).toString());
        assertThrows(IllegalArgumentException.class, () -> new VersionInfo(null, "1.0", null, null, null));
    }
}
