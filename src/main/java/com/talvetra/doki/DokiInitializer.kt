/*
 * Private-constructor class whose companion initializer builds one instance when the companion
 * first loads.
 */
package com.talvetra.doki

/**
 * Doker启动器
 */
class DokiInitializer private constructor() {
    companion object {

        init {
            DokiInitializer()
        }
    }
}
