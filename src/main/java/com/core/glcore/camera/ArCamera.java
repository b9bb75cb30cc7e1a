/*
 * Declares no members, and none are required, because ICamera declares only nested interfaces.
 */
package com.core.glcore.camera;

public class ArCamera implements ICamera{
}
