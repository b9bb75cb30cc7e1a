package com.base.core.im.custom.bean.message;

import java.util.HashMap;

/**
 * A text in several languages: language key (e.g. "en", "zh_CN") to text.
 */
public class LanguageBean extends HashMap<String, String> {
}
