/*
 * Declares an object in the chat package with no members; its body is empty.
 */
package com.jaldavia.service.api.chat

object ChatConstant
