/*
 * Declares an interface with no members, usable only as a type tag.
 */
package com.talvetra.doki.filter.basic

interface ProcessCapturing
