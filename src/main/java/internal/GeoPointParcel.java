/*
 * Mutable latitude and longitude pair, both doubles.
 */
package internal;

public final class GeoPointParcel {
    public double latitude;
    public double longitude;
}
