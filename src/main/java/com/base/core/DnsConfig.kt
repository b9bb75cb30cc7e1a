/*
 * Fixed list of two host names, held in the interface's companion.
 */
package com.base.core

interface DnsConfig {
    companion object{
        val dnsList : List<String> = arrayListOf(
                "api.service.example",
                "sae.service.example"
        )
    }
}
