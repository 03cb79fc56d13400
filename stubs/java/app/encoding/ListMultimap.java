// Stand-in for Guava's ListMultimap marker (the fragment's list multimaps implement it).
package app.encoding;

public interface ListMultimap {
}
