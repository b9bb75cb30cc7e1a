/*
 * Declares the Room operations on the music table: single and batch inserts and updates, a delete
 * by the row's id, and three reads. The reads return all rows, rows whose music_state is 1, or one
 * row by id. IMusicDao_Impl carries these out and runs every write inside a transaction.
 */
package com.jaldavia.service.api.music;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.io.Serializable;
import java.util.List;

/**
 * queryMusicById returns null when no row has the given id, so callers must check the result
 * before using it.
 */
@Dao
public interface IMusicDao extends Serializable {
    /**
     * 插入一条信息
     *
     * @param musicBean
     */
    @Insert
    void insertMusicInfo(MusicInfo musicBean);

    /**
     * 插入多条信息
     *
     * @param musicBeans
     */
    @Insert
    void insertMusicInfos(List<MusicInfo> musicBeans);

    /**
     * 插入多条信息
     *
     * @param musicBeans
     */
    @Insert
    void insertMusicInfos(MusicInfo... musicBeans);

    /**
     * 更新多条信息
     *
     * @param musicBean
     */
    @Update
    void updateMusicInfos(MusicInfo... musicBean);

    /**
     * 更新一条信息
     *
     * @param musicBean
     */
    @Update
    void updateMusicInfo(MusicInfo musicBean);

    /**
     * 删除一条信息
     *
     * @param musicBean
     */
    @Delete
    void delete(MusicInfo musicBean);

    /**
     * 查询所有信息
     *
     * @return
     */
    @Query("SELECT * FROM music")
    List<MusicInfo> queryAll();

    /**
     * 查询本地已下载的所有音乐
     *
     * @return
     */
    @Query("SELECT * FROM music WHERE music_state=1")
    List<MusicInfo> queryLocalMusic();

    /**
     * 通过id查询
     *
     * @param musicId
     * @return
     */
    @Query("SELECT * FROM music WHERE music_id = :musicId")
    MusicInfo queryMusicById(long musicId);
}
