/*
 * Plain Serializable holder of six public string identifiers and keys, with no behaviour.
 */
package com.base.core.user.bean;

import java.io.Serializable;

public class HmsCoreInfo implements Serializable {
	public String apiKey;
	public String appId;
	public String cPId;
	public String clientId;
	public String clientSecret;
	public String productId;
}
