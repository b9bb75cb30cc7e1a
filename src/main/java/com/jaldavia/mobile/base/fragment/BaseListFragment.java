package com.jaldavia.mobile.base.fragment;

/**
 * Fragment holding one list; its empty, loading and error states use the BaseFragment status
 * layer.
 */
public class BaseListFragment extends BaseFragment {
}
