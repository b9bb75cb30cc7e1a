/*
 * Declares an empty final class with no fields or methods, which no class can extend.
 */
package com.talvetra.medialog;

public final class MemberInfomations {
}
