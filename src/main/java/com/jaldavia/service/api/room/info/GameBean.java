package com.jaldavia.service.api.room.info;

import com.jaldavia.service.api.app.game.Item;

import java.io.Serializable;

/**
 * One entry of a room's game list: a game from the game centre (gameRoute = its game id, gameIcon a
 * remote image) or a local function entry (resId a drawable).
 */
public class GameBean implements Serializable {
    private int id;
    private String gameName;
    private String gameRoute;
    private String gameIcon;
    private int resId;
    private Item item;
    private boolean isSvga;
    private String svgaRes;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getGameRoute() {
        return gameRoute;
    }

    public void setGameRoute(String gameRoute) {
        this.gameRoute = gameRoute;
    }

    public String getGameIcon() {
        return gameIcon;
    }

    public void setGameIcon(String gameIcon) {
        this.gameIcon = gameIcon;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public Item getItem() {
        return item;
    }

    public void setItem(Item item) {
        this.item = item;
    }

    /** True when the entry's icon is an SVGA animation from the assets (svgaRes) instead of an image. */
    public boolean isSvga() {
        return isSvga;
    }

    public String getSvgaRes() {
        return svgaRes;
    }
}
