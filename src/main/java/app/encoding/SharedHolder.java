/*
 * Holds one lazily created SharedHolder; getInstance is synchronized, so racing first calls create
 * only one.
 */
package app.encoding;

public final class SharedHolder {

    public static SharedHolder instance;

    public static synchronized SharedHolder getInstance() {
        if (instance == null) {
            instance = new SharedHolder();
        }
        return instance;
    }
}
