/*
 * Empty public class that declares no fields or methods.
 */
package com.talvetra.baseutil;

public class CpuModelInfo {


}
