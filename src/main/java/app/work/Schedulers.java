/*
 * Hands eligible work to a list of schedulers. In one database transaction it reads two lists:
 * specs to schedule now, capped by the configured limit, and up to 200 eligible specs. It stamps
 * the first list with the current time. After the transaction, schedulers whose hasPendingWork is
 * true get the first list, and the others get the second.
 */
package app.work;

import android.os.Build;

import androidx.work.Configuration;
import androidx.work.impl.WorkDatabase;

import java.util.Iterator;
import java.util.List;

import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao;
import androidx.work.impl.model.WorkSpecDao_Impl;

import androidx.work.Logger;

public final class Schedulers {
  public static final String TAG = Logger.tagWithPrefix("Schedulers");

  public static void scheduleWork(Configuration configuration, WorkDatabase workDatabase, List<WorkScheduler> list) {
    // A null or empty scheduler list returns at once, without touching the database.
    if (list != null) {
      if (list.size() == 0) {
        return;
      }
      WorkSpecDao workSpecDao = workDatabase.workSpecDao();
      // Reading both lists and marking the work scheduled run in one transaction; endTransaction()
      // sits in finally, so it runs even when a step throws.
      workDatabase.beginTransaction();
      List eligibleWorkForSchedule;
      List allEligibleWorkSpecs;
      try {
        // On API 23 the cap is halved with integer division; for example, a limit of 21 allows 10
        // specs.
        int maxLimit = Build.VERSION.SDK_INT == 23 ? configuration.getMaxSchedulerLimit() / 2 : configuration.getMaxSchedulerLimit();
        WorkSpecDao_Impl workSpecDaoImpl = (WorkSpecDao_Impl) workSpecDao;
        eligibleWorkForSchedule = workSpecDaoImpl.getEligibleWorkForScheduling(maxLimit);
        // The schedulers without pending work take up to 200 work specs at once.
        allEligibleWorkSpecs = workSpecDaoImpl.getAllEligibleWorkSpecsForScheduling(200);
        if (eligibleWorkForSchedule.size() > 0) {
          // One timestamp, taken before the loop, is used for every spec, so all specs in a batch
          // get the same schedule time.
          long currentTimeMillis = System.currentTimeMillis();
          Iterator it = eligibleWorkForSchedule.iterator();
          while (it.hasNext()) {
            workSpecDaoImpl.markWorkSpecScheduled(((WorkSpec) it.next()).id, currentTimeMillis);
          }
        }
        // Without this call, endTransaction rolls back, and the scheduled marks would be lost.
        workDatabase.setTransactionSuccessful();
      } finally {
        workDatabase.endTransaction();
      }
      // Scheduling runs after the transaction has closed, and only when the transaction succeeded,
      // because an exception skips past this code.
      if (eligibleWorkForSchedule.size() > 0) {
        // Converted to an array once and reused for every matching scheduler.
        WorkSpec[] workSpecArr = (WorkSpec[]) eligibleWorkForSchedule.toArray(new WorkSpec[eligibleWorkForSchedule.size()]);
        for (WorkScheduler workScheduler : list) {
          if (workScheduler.hasPendingWork()) {
            workScheduler.schedule(workSpecArr);
          }
        }
      }
      // Goes only to schedulers that report no pending work, so each scheduler receives at most
      // one of the two lists.
      if (allEligibleWorkSpecs.size() > 0) {
        WorkSpec[] workSpecArr2 = (WorkSpec[]) allEligibleWorkSpecs.toArray(new WorkSpec[allEligibleWorkSpecs.size()]);
        Iterator it2 = list.iterator();
        while (it2.hasNext()) {
          WorkScheduler workScheduler2 = (WorkScheduler) it2.next();
          if (!workScheduler2.hasPendingWork()) {
            workScheduler2.schedule(workSpecArr2);
          }
        }
      }
    }
  }
}
