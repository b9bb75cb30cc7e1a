/*
 * Empty class; its bare companion object gives HomePageIndex.Companion as a receiver for
 * extensions.
 */
package com.jaldavia.home

class HomePageIndex {
    companion object
}
