/*
 * Declares DokiFilterBuilder, a class with no members of its own.
 */
package com.talvetra.doki.manager

class DokiFilterBuilder
