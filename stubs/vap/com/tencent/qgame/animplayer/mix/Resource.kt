// Stand-in for VAP (com.tencent.qgame.animplayer): a slot of an animation that the app fills with an image or text, named by its tag.
package com.tencent.qgame.animplayer.mix

class Resource(val tag: String)
