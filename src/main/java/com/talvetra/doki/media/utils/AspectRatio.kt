/*
 * Reduces width and height by their gcd and hands out one shared instance per reduced pair.
 */
package com.talvetra.doki.media.utils

/**
 * A width:height ratio, kept in lowest terms; get(16, 9) and get(32, 18) give the same instance.
 */
class AspectRatio private constructor(val x: Int, val y: Int) {

    override fun toString() = "$x:$y"

    companion object {
        private val cache = HashMap<Int, HashMap<Int, AspectRatio>>()

        @JvmStatic
        fun get(x: Int, y: Int): AspectRatio {
            // gcd(1920, 1080) is 120, giving 16:9.
            val gcd = gcd(x, y)
            val a = x / gcd
            val b = y / gcd
            synchronized(cache) {
                return cache.getOrPut(a) { HashMap() }.getOrPut(b) { AspectRatio(a, b) }
            }
        }

        private fun gcd(a: Int, b: Int): Int {
            var m = a
            var n = b
            while (n != 0) {
                val c = m % n
                m = n
                n = c
            }
            // With both inputs 0 this returns 1, avoiding a division by zero.
            return if (m == 0) 1 else m
        }
    }
}
