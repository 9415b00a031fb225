/*
 * Contract for a scheduler: schedule work specs, cancel by a string, and report pending work.
 */
package app.work;

import androidx.work.impl.model.WorkSpec;

public interface WorkScheduler {
  void cancel(String str);

  boolean hasPendingWork();

  void schedule(WorkSpec... workSpecArr);
}
