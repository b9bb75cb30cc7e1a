// Stand-in for VAP (com.tencent.qgame.animplayer): told when a slot of a playing animation is tapped.
package com.tencent.qgame.animplayer.inter

import com.tencent.qgame.animplayer.mix.Resource

interface OnResourceClickListener {
    fun onClick(resource: Resource)
}
