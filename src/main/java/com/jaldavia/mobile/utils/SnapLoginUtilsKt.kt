package com.jaldavia.mobile.utils
