/*
 * Describes a group of work requests enqueued together, with their ids and optional parent
 * continuations. The constructor records each request's id. enqueue posts an EnqueueRunnable to a
 * background thread and keeps the operation it exposes; a repeat call only warns. hasCycles walks
 * the parents depth-first, looking for an id that is also one of its own prerequisites.
 */
package app.work;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import taskexecutor.TaskExecutor;

import workmanager.ExistingWorkPolicy;
import androidx.work.Logger;
import workmanager.Operation;
import workmanager.WorkContinuation;
import workmanager.WorkRequest;

import workutil.EnqueueRunnable;

public final class WorkContinuationImpl extends WorkContinuation {
  public static final String TAG = Logger.tagWithPrefix("WorkContinuationImpl");
  /**
   * Starts with the same request ids, in the same order, as ids.
   */
  public final ArrayList allIds;
  public final ExistingWorkPolicy existingWorkPolicy;
  public final ArrayList ids;
  public final String name;
  /**
   * Null for continuations built by the shown constructor, so they have no prerequisites.
   */
  public final List<WorkContinuationImpl> parents;
  public final List<? extends WorkRequest> work;
  public final WorkManagerImpl workManagerImpl;
  public boolean enqueued;
  public OperationState operationFuture;

  /**
   * Sets the KEEP policy and no parents. Each request's UUID string goes into both ids and allIds;
   * for example, two requests give two entries in each list.
   */
  public WorkContinuationImpl(WorkManagerImpl workManagerImpl, String str, List list) {
    ArrayList arrayList = new ArrayList(list.size());
    this.ids = arrayList;
    this.allIds = new ArrayList();
    this.workManagerImpl = workManagerImpl;
    this.name = str;
    this.existingWorkPolicy = ExistingWorkPolicy.KEEP;
    this.work = list;
    this.parents = null;
    for (int i = 0; i < list.size(); i++) {
      String uuid = ((WorkRequest) list.get(i)).id.toString();
      arrayList.add(uuid);
      this.allIds.add(uuid);
    }
  }

  /**
   * The set holds the ids of the starting continuation and of every continuation on the path up to
   * this one. A cycle exists when any of them is among this continuation's direct parents' ids.
   * For example, if a parent P lists an id that the child C also holds, the first check returns
   * true. The ids are removed on the way back, so sibling branches start from the same set.
   */
  public static boolean hasCycles(WorkContinuationImpl workContinuationImpl, HashSet hashSet) {
    hashSet.addAll(workContinuationImpl.ids);
    HashSet prerequisiteIds = prerequisiteIds(workContinuationImpl);
    Iterator it = hashSet.iterator();
    while (it.hasNext()) {
      if (prerequisiteIds.contains((String) it.next())) {
        return true;
      }
    }
    List<WorkContinuationImpl> list = workContinuationImpl.parents;
    if (list != null && !list.isEmpty()) {
      for (WorkContinuationImpl workContinuationImpl2 : list) {
        if (hasCycles(workContinuationImpl2, hashSet)) {
          return true;
        }
      }
    }
    hashSet.removeAll(workContinuationImpl.ids);
    return false;
  }

  /**
   * Returns a new set each call, holding the union of the direct parents' ids, or empty when there
   * are no parents.
   */
  public static HashSet prerequisiteIds(WorkContinuationImpl workContinuationImpl) {
    HashSet hashSet = new HashSet();
    List<WorkContinuationImpl> list = workContinuationImpl.parents;
    if (list == null || list.isEmpty()) {
      return hashSet;
    }
    for (WorkContinuationImpl workContinuationImpl2 : list) {
      hashSet.addAll(workContinuationImpl2.ids);
    }
    return hashSet;
  }

  @Override
  public final Operation enqueue() {
    // When enqueued is already true, only a warning is logged and the stored operation is returned
    // again.
    if (!this.enqueued) {
      EnqueueRunnable enqueueRunnable = new EnqueueRunnable(this);
      ((TaskExecutor) this.workManagerImpl.workTaskExecutor).executeOnBackgroundThread(enqueueRunnable);
      // The operation is read from the runnable right after posting, without waiting for the
      // runnable to run.
      this.operationFuture = enqueueRunnable.operation;
    } else {
      Logger.get().warning(TAG, String.format("Already enqueued work ids (%s)", TextUtils.join(", ", this.ids)), new Throwable[0]);
    }
    return this.operationFuture;
  }

  public WorkContinuationImpl() {
    throw null;
  }
}
