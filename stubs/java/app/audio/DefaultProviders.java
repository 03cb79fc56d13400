// Stand-in for the ads SDK shared default provider.
package app.audio;

public final class DefaultProviders {
    public static final DefaultProvider INSTANCE = new DefaultProvider();
}
