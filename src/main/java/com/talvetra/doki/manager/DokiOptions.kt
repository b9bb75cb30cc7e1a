/*
 * Declares DokiOptions, which has only an empty companion object.
 */
package com.talvetra.doki.manager

class DokiOptions {

    companion object
}
