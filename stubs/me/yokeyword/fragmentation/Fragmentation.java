/*
 * Stand-in for the Fragmentation library (me.yokeyword.fragmentation), which the registry does not
 * serve: its process-wide settings, set once through builder()...install(). Written from this
 * tree's callers.
 */
package me.yokeyword.fragmentation;

public class Fragmentation {

    /** Stack view shown as a floating bubble; like the library, only drawn in debug mode. */
    public static final int BUBBLE = 1;

    private static volatile Fragmentation sInstance;

    private final boolean debug;
    /** Kept as set; this stand-in draws no stack view (the library draws it only in debug). */
    private final int stackViewMode;
    private final ExceptionHandler handler;

    private Fragmentation(FragmentationBuilder builder) {
        debug = builder.debug;
        stackViewMode = builder.stackViewMode;
        handler = builder.handler;
    }

    /** The installed settings, or defaults (no debug, no handler) when install() never ran. */
    static Fragmentation getDefault() {
        Fragmentation instance = sInstance;
        return instance != null ? instance : new Fragmentation(new FragmentationBuilder());
    }

    boolean isDebug() {
        return debug;
    }

    /** Receives the state-loss errors of fragment transactions instead of letting them throw. */
    ExceptionHandler getHandler() {
        return handler;
    }

    public static FragmentationBuilder builder() {
        return new FragmentationBuilder();
    }

    public interface ExceptionHandler {
        void onException(Exception e);
    }

    public static class FragmentationBuilder {
        private boolean debug;
        private int stackViewMode;
        private ExceptionHandler handler;

        public FragmentationBuilder stackViewMode(int mode) {
            stackViewMode = mode;
            return this;
        }

        public FragmentationBuilder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public FragmentationBuilder handleException(ExceptionHandler handler) {
            this.handler = handler;
            return this;
        }

        public Fragmentation install() {
            sInstance = new Fragmentation(this);
            return sInstance;
        }
    }
}
