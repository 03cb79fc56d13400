/*
 * Compares files by name with String.compareTo, so the order is case-sensitive and uppercase sorts
 * before lowercase.
 */
package helper;

import java.io.File;
import java.util.Comparator;

/**
 * Orders files by name.
 */
public class FileNameComparator implements Comparator<File> {
    @Override
    public int compare(File first, File second) {
        return first.getName().compareTo(second.getName());
    }
}
