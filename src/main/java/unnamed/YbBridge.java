package unnamed;

/**
 * Empty interface that only gives ExtendedCallback another type name.
 */
public interface YbBridge extends ExtendedCallback {

}
