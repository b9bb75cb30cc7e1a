/*
 * Empty view contract that LiveBeautyDialog implements and LiveBeautyPresenter is typed against.
 */
package com.jaldavia.room.video.setting.beauty

interface IBeautyView {



}
