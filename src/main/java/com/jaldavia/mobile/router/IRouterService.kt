/*
 * Marker ARouter provider type with no members of its own.
 */
package com.jaldavia.mobile.router

import com.alibaba.android.arouter.facade.template.IProvider

interface IRouterService : IProvider {
}
