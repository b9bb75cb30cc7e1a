package com.jaldavia.home.square;

import com.jaldavia.ui.mvp.BasePresenter;

/**
 * Presenter of the square screen; its pages have presenters of their own.
 */
public class HomeSquarePresenter extends BasePresenter<ISquareView> {
}
