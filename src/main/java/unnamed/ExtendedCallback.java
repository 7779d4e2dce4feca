/*
 * Adds no members, so it fits anywhere a Callback is expected.
 */
package unnamed;

public interface ExtendedCallback extends Callback {}
