/*
 * Marker interface with no methods, implemented by SimpleMediaLogHttpDNS.
 */
package com.talvetra.medialog.dns;

public interface IMediaLogHttpDNS {
}
