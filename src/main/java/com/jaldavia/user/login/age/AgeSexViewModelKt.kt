package com.jaldavia.user.login.age
