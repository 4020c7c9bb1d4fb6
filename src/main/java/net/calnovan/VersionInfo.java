/*
 * Holds version details for a package. The package id is required; any other field given as null
 * is stored as "UNAVAILABLE". toString leaves out the timestamp, revision and class loader when
 * they hold that marker.
 */
package net.calnovan;

import cz.msebera.android.httpclient.util.Args;

public class VersionInfo {
    public final String packageId;
    public final String release;
    public final String timestamp;
    public final String revision;
    public final String classLoader;

    public VersionInfo(String packageId, String release, String timestamp, String revision, String classLoader) {
        Args.notNull(packageId, "Package identifier");
        this.packageId = packageId;
        this.release = release == null ? "UNAVAILABLE" : release;
        this.timestamp = timestamp == null ? "UNAVAILABLE" : timestamp;
        this.revision = revision == null ? "UNAVAILABLE" : revision;
        this.classLoader = classLoader == null ? "UNAVAILABLE" : classLoader;
    }

    public String toString() {
        // The capacity is the total of the field lengths plus 20 for the fixed text and
        // separators, so the builder usually never has to grow.
        StringBuilder sb = new StringBuilder(this.packageId.length() + 20 + this.release.length() + this.timestamp.length() + this.revision.length() + this.classLoader.length());
        sb.append("VersionInfo(");
        sb.append(this.packageId);
        sb.append(':');
        sb.append(this.release);
        // For example, package "p", release "1.0", no timestamp or revision, and loader "L" give
        // "VersionInfo(p:1.0)@L". The release is always printed, even when it is "UNAVAILABLE".
        if (!"UNAVAILABLE".equals(this.timestamp)) {
            sb.append(':');
            sb.append(this.timestamp);
        }
        if (!"UNAVAILABLE".equals(this.revision)) {
            sb.append(':');
            sb.append(this.revision);
        }
        sb.append(')');
        if (!"UNAVAILABLE".equals(this.classLoader)) {
            sb.append('@');
            sb.append(this.classLoader);
        }
        return sb.toString();
    }
}
