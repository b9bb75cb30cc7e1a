package com.jaldavia.mobile.router
