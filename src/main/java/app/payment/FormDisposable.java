/*
 * A disposal handle for the bank account form. Disposing it clears the form's error text, writes
 * the form's current field values back into the view model's state flow, and then cancels and
 * drops the view model's pending job.
 */
package app.payment;

import kotlinx.coroutines.DisposableHandle;

import kotlinx.coroutines.flow.MutableStateFlow;

import form.Modifier2;

import jobs.Cancellable;

public final class FormDisposable implements DisposableHandle {
    public final Modifier2 viewState;
    public final FilterItemAdapter viewModel;

    public FormDisposable(Modifier2 modifier2, FilterItemAdapter filterItemAdapter) {
        this.viewState = modifier2;
        this.viewModel = filterItemAdapter;
    }

    @Override
    public final void dispose() {
        this.viewState.errorText.setValue(null);
        FilterItemAdapter filterItemAdapter = this.viewModel;
        MutableStateFlow mutableStateFlow = filterItemAdapter.stateFlow;
        Object value;
        // Retry until the state is replaced by a copy carrying the current field values
        while (!mutableStateFlow.compareAndSet(value = mutableStateFlow.getValue(),
                ((MicrodepositState) value).copy((String) filterItemAdapter.name.getValue(),
                        (String) filterItemAdapter.lastName.getValue(), (String) filterItemAdapter.routingNumber.getValue(),
                        filterItemAdapter.accountNumber.getValue(), (Boolean) filterItemAdapter.saveForFuture.getValue()))) {
        }
        // The job is cancelled only after the state has been saved, and then cleared, so a second
        // dispose finds null and does nothing.
        Cancellable job = filterItemAdapter.job;
        if (job != null) {
            job.cancel();
        }
        filterItemAdapter.job = null;
    }
}
