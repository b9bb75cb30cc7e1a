package com.jaldavia.service.impl.app.common
