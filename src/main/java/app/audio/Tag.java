/*
 * Interface that declares no methods, so implementing it adds a type but no behavior.
 */
package app.audio;

public interface Tag {
}
