package app.base

import core.BaseFragmentHost
import tormevan.app.features.MainViewModel

/** The base screens' side of BaseFragmentLifecycle: each shares the activity's MainViewModel. */
interface BaseFragmentContract : BaseFragmentHost<BaseViewModel, MainViewModel>
