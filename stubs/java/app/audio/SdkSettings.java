// Stand-in for an ads SDK component of the same role.
package app.audio;

public interface SdkSettings {
}
