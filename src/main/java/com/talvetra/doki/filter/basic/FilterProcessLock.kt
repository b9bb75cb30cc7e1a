/*
 * Declares no members; implementing it adds only the type itself.
 */
package com.talvetra.doki.filter.basic

interface FilterProcessLock {

}
