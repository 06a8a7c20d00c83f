/*
 * Immutable latitude and longitude pair, as returned by Disposable.getGeoPoint.
 */
package results;

public final class EmailInfo {
    public final double latitude;
    public final double longitude;

    public EmailInfo(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
