/*
 * Declares a marker interface that adds no members to CallableMember.
 */
package unnamed;

public interface EmptyMarker extends CallableMember {
}
