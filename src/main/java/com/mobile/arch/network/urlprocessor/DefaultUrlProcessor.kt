package com.mobile.arch.network.urlprocessor

/**
 * The game sdk's default processor (JSON headers, base url swapped in by [wrapUrl]) as this
 * package's [UrlProcessor].
 */
open class DefaultUrlProcessor : com.mobile.game.support.network.urlprocessor.DefaultUrlProcessor(), UrlProcessor
