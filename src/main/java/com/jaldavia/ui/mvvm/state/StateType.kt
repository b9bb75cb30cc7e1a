package com.jaldavia.ui.mvvm.state

/**
 * Kinds of load state a view model reports to its view.
 */
enum class StateType {
    SUCCESS,
    LOADING,
    ERROR,
    NETWORK_ERROR,
    NEED_LOGIN,
    TIP,
    EMPTY
}
