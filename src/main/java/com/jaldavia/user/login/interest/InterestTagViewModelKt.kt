package com.jaldavia.user.login.interest
