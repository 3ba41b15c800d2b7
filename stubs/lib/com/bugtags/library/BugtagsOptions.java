// Stand-in for the Bugtags SDK's options (see Bugtags.java): only the builder calls the app makes.
package com.bugtags.library;

public final class BugtagsOptions {
    final boolean trackingLocation;

    private BugtagsOptions(boolean trackingLocation) {
        this.trackingLocation = trackingLocation;
    }

    public static final class Builder {
        private boolean trackingLocation = true;

        public Builder trackingLocation(boolean track) {
            trackingLocation = track;
            return this;
        }

        public BugtagsOptions build() {
            return new BugtagsOptions(trackingLocation);
        }
    }
}
