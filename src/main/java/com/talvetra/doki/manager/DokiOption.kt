/*
 * Defines the DokiOption marker annotation, kept only in source and not visible through
 * reflection.
 */
package com.talvetra.doki.manager

@Retention(AnnotationRetention.SOURCE)
annotation class DokiOption
