// Stand-in for an ads SDK component dependency.
package common;

public interface Dependency {
}
