/*
 * Presenter for the task screen; adds nothing to BasePresenter.
 */
package com.jaldavia.user.task;

import com.jaldavia.ui.mvp.BasePresenter;

public class TaskPresenter extends BasePresenter<ITaskView> {

}
