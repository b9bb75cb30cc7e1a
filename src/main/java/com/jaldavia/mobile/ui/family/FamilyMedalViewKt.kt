package com.jaldavia.mobile.ui.family
