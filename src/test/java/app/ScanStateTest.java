/*
 * Checks how fromConfig ranks the flags by adding them one at a time to a single config.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.state.ScanState;
import config.ScanConfig;

/** ScanState.fromConfig. */
public class ScanStateTest {

   @Test
   public void fromConfigRanksFinishedThenInterruptedThenIdle() {
      ScanConfig config = new ScanConfig();
      config.count = 7;
      config.index = 2;
      ScanState running = ScanState.fromConfig(config);
      // With no flags set, the phase is 1 and count and index are copied. Idle makes the phase 0,
      // interrupted outranks idle with 2, and finished outranks both.
      assertEquals(1, running.phase);
      assertEquals(7, running.count);
      assertEquals(2, running.index);
      assertFalse(running.isComplete());

      config.idle = true;
      assertEquals(0, ScanState.fromConfig(config).phase);
      config.interrupted = true;
      assertEquals(2, ScanState.fromConfig(config).phase);
      config.finished = true;
      assertTrue(ScanState.fromConfig(config).isComplete());
   }
}
