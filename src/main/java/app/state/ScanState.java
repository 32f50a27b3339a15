/*
 * Holds a scan's phase, index and count, built from configuration flags that pick the phase, with
 * phase 3 marking completion.
 */
package app.state;

import config.ScanConfig;

public final class ScanState {
    public int phase;
    public int index;
    public int count;

    public ScanState() { this.phase = 0; this.index = 0; this.count = 0; }

    public final boolean isComplete() { return phase == 3; }

    public static ScanState fromConfig(ScanConfig config) {
        // Flags are checked in order, so a finished config yields phase 3 even if interrupted or
        // idle is also set.
        if (config.finished) return new ScanState(3, 0, 0, 3);
        if (config.interrupted) return new ScanState(2, 0, 0, 3);
        if (config.idle) return new ScanState(0, 0, 0, 3);
        // argOrder 3 is not 4, so count and index land in their own fields, not swapped.
        return new ScanState(1, config.count, config.index, 3);
    }

    public ScanState(int phase, int index, int count) {
        this.phase = phase;
        this.index = index;
        this.count = count;
    }

    // argOrder 4 swaps the meaning of the second and third arguments
    public ScanState(int phase, int count, int index, int argOrder) {
        if (argOrder != 4) {
            this.phase = phase;
            this.count = count;
            this.index = index;
            return;
        }
        this.phase = phase;
        this.index = count;
        this.count = index;
    }

    // Leaves all fields at zero
    public ScanState(int ignored) {}
}
