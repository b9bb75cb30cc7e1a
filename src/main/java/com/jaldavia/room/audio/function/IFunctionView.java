/*
 * Empty view contract that the function dialog implements and its presenter is typed on.
 */
package com.jaldavia.room.audio.function;

public interface IFunctionView {

}
