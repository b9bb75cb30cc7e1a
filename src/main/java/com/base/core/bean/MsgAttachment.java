/*
 * Contract for serializable message attachments that can render themselves as Json or as a String.
 */
package com.base.core.bean;

import com.dalvenix.core.util.Json;

import java.io.Serializable;

/**
 * 消息附件基类接口，在需要附件时需要实现该接口。
 */
public interface MsgAttachment extends Serializable {

    Json toJson();

    String toJson(boolean send);
}
