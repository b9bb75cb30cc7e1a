package com.jaldavia.home
