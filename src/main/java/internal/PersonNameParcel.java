/*
 * Mutable person name parts, plus a formatted name and a pronunciation.
 */
package internal;

public final class PersonNameParcel {
    public String formattedName;
    public String pronunciation;
    public String prefix;
    public String first;
    public String middle;
    public String last;
    public String suffix;
}
