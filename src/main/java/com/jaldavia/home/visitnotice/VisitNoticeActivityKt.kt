package com.jaldavia.home.visitnotice
