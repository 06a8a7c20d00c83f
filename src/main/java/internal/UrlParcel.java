/*
 * Mutable pair of a URL string and its title.
 */
package internal;

public final class UrlParcel {
    public String title;
    public String url;
}
