/*
 * One room ranking entry in public fields. Its rank is a long, unlike the int rank in
 * RankingInfo's beans.
 */
package com.base.core.bean;

import java.io.Serializable;

/**
 * RoomRankingInfo<br>
 * 排行榜
 */
public class RoomRankingInfo implements Serializable {
   public int type;
   public long rank;
   public String title;
   public String avatar;
   public long totalNum;
   public long uid;
   public long roomId;
   public long distance;
}
