/*
 * Plain data holder with public name, package and icon string fields.
 */
package model;

/** One app of the exit screen's lists, as the backend lists it. */
public class AppInfo {
    public static int apps;
    public String appName;
    public String pkgName;
    public String appIcon;
}
