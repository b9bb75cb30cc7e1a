package com.base.core.initial;

import java.io.Serializable;

/**
 * The face (emoticon) part of the app's initial config, kept in InitInfo.
 */
public class FaceComponent implements Serializable {
}
