package com.jaldavia.service.api.room.face;

import java.io.Serializable;
import java.util.List;

/**
 * A face someone sent in the room: who sent it, which face, whether its frames come from the
 * downloaded pack (type 1), and for result faces (such as dice) the result frames drawn.
 */
public class FaceReceiveInfo implements Serializable {
    private long uid;
    private String nick;
    private int faceId;
    private int type;
    private List<Integer> resultIndexes;

    public long getUid() { return uid; }
    public void setUid(long uid) { this.uid = uid; }
    public String getNick() { return nick; }
    public void setNick(String nick) { this.nick = nick; }
    public int getFaceId() { return faceId; }
    public void setFaceId(int faceId) { this.faceId = faceId; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public List<Integer> getResultIndexes() { return resultIndexes; }
    public void setResultIndexes(List<Integer> resultIndexes) { this.resultIndexes = resultIndexes; }
}
