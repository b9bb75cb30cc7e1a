package com.jaldavia.user.login.register
