// Stand-in for a Firebase log message class; only a cast target before `throw null`.
package app.encoding;

public final class TrailerBlock {
}
