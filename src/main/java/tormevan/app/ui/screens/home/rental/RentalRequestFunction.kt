/*
 * Adapts a RepositoryRequest into a one-argument function over FilterItemAdapter: each invoke
 * hands its argument to execute and returns that result.
 */
package tormevan.app.ui.screens.home.rental

import filter.FilterItemAdapter
import kotlin.jvm.internal.Lambda
import repository.RepositoryRequest

class RentalRequestFunction(val delegate: RepositoryRequest) :
        Lambda<Any?>(1), Function1<FilterItemAdapter, Any?> {
        override fun invoke(p1: FilterItemAdapter): Any? = delegate.execute(p1)
    }
