/*
 * An empty interface with no methods for implementers to supply.
 */
package callbacks;

public interface ActionCallback {
}
