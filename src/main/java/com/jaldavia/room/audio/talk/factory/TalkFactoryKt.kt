package com.jaldavia.room.audio.talk.factory
