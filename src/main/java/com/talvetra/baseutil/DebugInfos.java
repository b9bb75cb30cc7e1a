/*
 * Empty final class with no members.
 */
package com.talvetra.baseutil;

public final class DebugInfos {
}
