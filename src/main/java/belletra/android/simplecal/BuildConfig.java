package belletra.android.simplecal;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
