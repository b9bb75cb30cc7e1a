package com.jaldavia.room.audio.function
