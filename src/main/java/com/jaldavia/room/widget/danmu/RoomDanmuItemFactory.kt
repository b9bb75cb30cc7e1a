/*
 * Builds and fills the on-screen views for room danmu messages of type RoomDanmuInfo. createView
 * inflates an item layout, and bindView sets the nickname and content. bindView also loads a
 * nine-patch background skin, which is loaded only when the container has no background yet or its
 * tag holds a different skin URL. The skin size comes from a dimension that is read once, lazily,
 * and then reused for every bind.
 */
package com.jaldavia.room.widget.danmu

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.base.core.im.custom.bean.message.RoomDanmuInfo
import com.base.core.language.LanguageHelper
import com.base.core.utils.ResUtils
import com.jaldavia.mobile.utils.image.DynamicNinePatchLoader
import com.jaldavia.room.R

class RoomDanmuItemFactory(context: DanmuContext) : DanmuFactory<RoomDanmuInfo>(context) {

    private val danmuContext = context

    /**
     * Defers reading the dimension until the first bind needs it. Later binds reuse the value.
     */
    private val sizeLazy = lazy { loadDimen() }

    private val defaultSkin = "https://pic.cdn.example/Fj7OBPD5ICJUJerD5nqSBPs51rLt"
    private val danmuSize: Int
        get() = sizeLazy.value

    /**
     * A message without its own skin uses the default skin URL.
     */
    private fun getSkinUrl(data:RoomDanmuInfo):String{
        return data.skin?:defaultSkin
    }

    /**
     * The simple class name of RoomDanmuInfo serves as the key that matches this factory to its
     * data type.
     */
    override fun getTypeName(): String {
        return RoomDanmuInfo::class.java.simpleName
    }

    override fun createView(context: Context): View {
        return LayoutInflater.from(context).inflate(R.layout.item_room_danmu,null,false)
    }

    override fun bindView(data: RoomDanmuInfo, view: View) {
        val flContainer = view.findViewById<FrameLayout>(R.id.fl_danmu_container)
        // A recycled view keeps its background, so the skin is reloaded only when it is missing or
        // differs from the one recorded in the tag. This avoids a new load on every bind.
        if(flContainer.background == null || flContainer.getTag(R.id.danmu_skin_tag) != getSkinUrl(data)){
            DynamicNinePatchLoader.loadNinePatchDrawable(
                flContainer.context,getSkinUrl(data),flContainer,
                LanguageHelper.isAr,
                danmuSize,
                scale = 0.6f,
                tag = R.id.danmu_skin_tag
            )
            // The URL is recorded right after the load is requested, so the next bind of the same
            // skin skips loading.
            flContainer.setTag(R.id.danmu_skin_tag,getSkinUrl(data))
        }
        view.findViewById<TextView>(R.id.tv_danmu_content).text = data.content.toString()
        // The nickname is shown with a trailing colon before the content.
        view.findViewById<TextView>(R.id.tv_danmu_nick).text = data.sendUserNick + ":"

    }

    companion object{
        private fun loadDimen(): Int {
            return ResUtils.getDimen(R.dimen.room_danmu_size)
        }
    }
}
