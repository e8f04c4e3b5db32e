/*
 * Holds the app's permission name for cloud-to-device messages.
 */
package info.solrizo.vid.android;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "info.solrizo.vid.android.permission.C2D_MESSAGE";
    }
}
