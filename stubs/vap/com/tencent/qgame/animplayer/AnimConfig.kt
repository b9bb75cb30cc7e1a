// Stand-in for VAP (com.tencent.qgame.animplayer): the configuration of an animation, its size.
package com.tencent.qgame.animplayer

class AnimConfig {
    var width = 0
    var height = 0
}
