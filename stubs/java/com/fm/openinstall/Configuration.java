// Stand-in for the OpenInstall SDK (com.fm.openinstall.Configuration, its init options): not served; the project
// carries OpenInstall itself. No option is read, so the default holds none.
package com.fm.openinstall;

public class Configuration {
    private static final Configuration DEFAULT = new Configuration();

    public static Configuration getDefault() {
        return DEFAULT;
    }
}
