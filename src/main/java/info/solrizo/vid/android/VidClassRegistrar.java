/*
 * Gives the base registrar this app's package, where the thin subclasses of the shared screens
 * live.
 */
package info.solrizo.vid.android;

import com.app.settings.BaseClassRegistrar;

/**
 * Maps the app's screens and services onto the classes of this package.
 */
public class VidClassRegistrar extends BaseClassRegistrar {
    @Override
    protected String getPackageName() {
        return "info.solrizo.vid.android";
    }
}
