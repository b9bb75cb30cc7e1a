package com.jaldavia.room.widget
