/*
 * Groups a list of FaceInfo2 entries under one integer type code, with constants naming the known
 * codes 1 to 5.
 */
package com.jaldavia.service.api.room.face;

import java.io.Serializable;
import java.util.List;

public class FaceInfoBean implements Serializable {
	/**
	 * setType does not check its argument against these codes, so any int can be stored.
	 */
	public static final int TYPE_CP = 4;
	public static final int TYPE_NORMAL = 1;
	public static final int TYPE_SPECIAL = 5;
	public static final int TYPE_SVIP = 2;
	public static final int TYPE_VIP = 3;

	private List<FaceInfo2> list;
	private int type;

	public List<FaceInfo2> getList() {
		return this.list;
	}

	public int getType() {
		return this.type;
	}

	public void setList(List<FaceInfo2> list) {
		this.list = list;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String toString() {
		return "{type=" + this.type + ", list=" + this.list + '}';
	}
}
