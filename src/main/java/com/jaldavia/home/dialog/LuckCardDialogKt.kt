package com.jaldavia.home.dialog
