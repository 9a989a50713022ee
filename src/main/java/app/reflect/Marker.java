/*
 * Declares no members; Declaration extends it, so it serves only as a type tag.
 */
package app.reflect;

public interface Marker {
}
