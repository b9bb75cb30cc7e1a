/*
 * Holds the global switch that DebugLog copies once, when DebugLog is first loaded.
 */
package com.talvetra.baseutil;

public class Pragma {
    public static boolean enabled = true;
    public Pragma(){
    }
}
