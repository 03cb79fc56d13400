// Stand-in for ML Kit's input image interface.
package u7;

public interface h_2 {
}
