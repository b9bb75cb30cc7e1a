/*
 * Exception that carries an integer code beside its message. Only the (code, message) constructor
 * sets code, and every other constructor leaves it 0.
 */
package com.jaldavia.mobile.base.data

class ApiException : Exception {

    var code = 0

    constructor() {}
    constructor(code: Int, message: String?) : super(message) {
        this.code = code
    }

    constructor(message: String?, cause: Throwable?) : super(message, cause) {}
    constructor(cause: Throwable?) : super(cause) {}
    constructor(throwable: Throwable?, httpMsg: String?) : super(httpMsg, throwable) {}

}
