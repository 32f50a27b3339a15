/*
 * Public fields start false or zero until a caller sets them.
 */
package config;

/**
 * Settings that ScanState.fromConfig turns into a state.
 */
public final class ScanConfig {
    public boolean finished;
    public boolean interrupted;
    public boolean idle;
    public int count;
    public int index;
}
