/*
 * Reports an operation's progress in two ways: every state goes to a LiveData, and success or
 * failure also goes to a subject.
 */
package app.work;

import androidx.lifecycle.MutableLiveData;

import futures.Subject;

import workmanager.Operation;

public final class OperationState implements Operation {
  public final MutableLiveData<State> stateLiveData = new MutableLiveData<>();
  public final Subject<State.Success> errorSubject = new Subject<>();

  public OperationState() {
    // Emitting INITIAL in the constructor gives observers a value before any work runs.
    emitState(Operation.INITIAL);
  }

  public final void emitState(State state) {
    // postValue may be called off the main thread; if several posts arrive before the main thread
    // runs, observers see only the last one.
    stateLiveData.postValue(state);
    boolean z = state instanceof State.Success;
    Subject<State.Success> subject = errorSubject;
    // Success goes to onNext and Failure to onError with its throwable; any other state reaches
    // only the LiveData.
    if (z) {
      subject.onNext((State.Success) state);
    } else if (state instanceof State.Failure) {
      subject.onError(((State.Failure) state).throwable);
    }
  }
}
