/*
 * Holds the chosen product ids and four int settings for a multi-product push as a mutable bean
 * with no validation.
 */
package com.weldatix.sz.app.vos;

import java.util.ArrayList;

/**
 * Request body of multiPush/oneKeyPush: the chosen products and where the push comes from.
 */
public class PushMoreApplicationsVo {

    /**
     * Kept by reference: the setter stores the caller's list and the getter returns that same
     * list, so later edits to it show up here; it is null until set.
     */
    private ArrayList<Integer> platformIdList;
    /**
     * Unlike the list, these int fields default to 0 when never set.
     */
    private int flag;
    private int matchRegister;
    private int appType;
    private int node;

    public ArrayList<Integer> getPlatformIdList() {
        return platformIdList;
    }

    public void setPlatformIdList(ArrayList<Integer> platformIdList) {
        this.platformIdList = platformIdList;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getMatchRegister() {
        return matchRegister;
    }

    public void setMatchRegister(int matchRegister) {
        this.matchRegister = matchRegister;
    }

    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public int getNode() {
        return node;
    }

    public void setNode(int node) {
        this.node = node;
    }
}
