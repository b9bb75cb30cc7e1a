/*
 * Room ranking payload in public mutable fields. Java serialization succeeds only if each List
 * implementation it holds is serializable.
 */
package com.base.core.bean;

import java.io.Serializable;
import java.util.List;

public class RoomRankingBean implements Serializable {

   public  List<RoomRankingInfo> top3RankVoList;
   public List<RoomRankingInfo> rankVoList;
   public RoomRankingInfo myRankRoomInfo;
   public long currentTimestamp;
   public List<String> timeList;
   public long endTimestamp;
}
