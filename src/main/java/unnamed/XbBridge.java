/*
 * Empty interface that only gives XbCallback another type name.
 */
package unnamed;

public interface XbBridge extends XbCallback {

}
