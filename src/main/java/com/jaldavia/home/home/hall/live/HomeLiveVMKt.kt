package com.jaldavia.home.home.hall.live
