/*
 * Shows the room_activity_up_mic layout and has no other behaviour.
 */
package com.jaldavia.room.audio.setting.mic

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.jaldavia.room.R

class RoomUpMicActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.room_activity_up_mic)
    }
}
