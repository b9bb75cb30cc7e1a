package com.jaldavia.home.square;

/**
 * View side of the square screen; the screen builds its own tabs and pages.
 */
public interface ISquareView {
}
