package app.work;

import model.WorkSpec;

/**
 * The hasPendingWork result decides which list Schedulers.scheduleWork sends to each scheduler.
 */
public interface WorkScheduler {
  void cancel(String str);

  boolean hasPendingWork();

  void schedule(WorkSpec... workSpecArr);
}
