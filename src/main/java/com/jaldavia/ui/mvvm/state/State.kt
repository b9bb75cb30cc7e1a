/*
 * Holds a status record made of a StateType code plus an optional message, API code and HTTP code,
 * which can only be set through one of the constructors. Any field a constructor leaves out keeps
 * its default: an empty message, apiCode 0 and httpCode -1.
 */
package com.jaldavia.ui.mvvm.state

class State {
    var code: StateType? = null
        private set

    var message: String = ""
        private set

    var apiCode: Int = 0
        private set

    /**
     * -1 means no HTTP status was given, and only the two constructors that take httpCode change
     * it.
     */
    var httpCode: Int = -1
        private set

    constructor(code: StateType) {
        this.code = code
    }

    constructor(code: StateType, message: String) {
        this.code = code
        this.message = message
    }

    constructor(code: StateType, apiCode: Int) {
        this.code = code
        this.apiCode = apiCode
    }

    constructor(code: StateType, apiCode: Int, httpCode: Int) {
        this.code = code
        this.apiCode = apiCode
        this.httpCode = httpCode
    }

    constructor(code: StateType, message: String, apiCode: Int) {
        this.code = code
        this.message = message
        this.apiCode = apiCode
    }

    constructor(code: StateType, message: String, apiCode: Int, httpCode: Int) {
        this.code = code
        this.message = message
        this.apiCode = apiCode
        this.httpCode = httpCode
    }
}
