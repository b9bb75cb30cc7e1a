package com.base.core.redpacket.bean;

import java.io.Serializable;

/**
 * A banner of the live notice answer; its callers read only the answer's code.
 */
public class BannerInfo implements Serializable {
}
