package com.jaldavia.service.api.chat

class OnKicOut
