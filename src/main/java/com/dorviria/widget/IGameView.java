/*
 * Deprecated interface whose only member is an empty nested IGameController interface.
 */
package com.dorviria.widget;

@Deprecated
public interface IGameView {
    interface  IGameController{
    }
}
