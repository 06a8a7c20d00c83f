/*
 * Empty abstract base class with no members.
 */
package mlkit;

public abstract class DetectorBase {
}
