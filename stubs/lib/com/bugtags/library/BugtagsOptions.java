// Stand-in for the Bugtags SDK's options (see Bugtags.java): only the builder calls the app makes.
package com.bugtags.library;

public final class BugtagsOptions {
    private BugtagsOptions() {
    }

    public static final class Builder {
        public Builder trackingLocation(boolean track) {
            return this;
        }

        public BugtagsOptions build() {
            return new BugtagsOptions();
        }
    }
}
